package com.dalvatix.forgotten_treasure_2.logic.helpers;

// Класс координаты с двумя числами (int)
public class Point 
{
	// Координаты X и Y точки
	public int X;
	public int Y;
	
	// Создает новую точку
	public Point(int x, int y)
	{
		// Point does not override equals or hashCode, so points with the same X and Y compare
		// unequal.
		X = x;
		Y = y;
	}
}
