package com.dalvatix.forgotten_treasure_2.logic.helpers;

// Класс, помогающий в работе с базой данных
public class DBHelper
{
}
