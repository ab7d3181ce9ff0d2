package com.dalvatix.forgotten_treasure_2.logic.helpers;

// Класс "пара", который хранит два значения
public class Pair 
{
	// Ключ и значение этой пары
	private int _Key, _Value;
	
	// Создает новую пару
	public Pair(int key, int value)
	{
		_Key = key;
		_Value = value;
	}
		
	// Изменяет ключ и значение на указанные
	public void Set(int key, int value)
	{
		// Pair does not override equals or hashCode, so two pairs with equal fields are still
		// different map keys.
		_Key = key;
		_Value = value;
	}
		
	// Получает ключ
	public int GetKey()
	{
		return _Key;
	}
		
	// Получает значение
	public int GetValue()
	{
		return _Value;
	}
	
	// Изменяет значение
	public void SetValue(int value)
	{
		_Value = value;
	}
	
	// Добавляет к значению указанное число
	public void AddValue(int value)
	{
		// This is plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value.
		_Value += value;
	}
}
