/*
 * Tracks one level goal as a counter that counts down toward zero. The type decides what zero
 * means: for score or barriers the goal is met, for turns the level is lost. The start value is
 * stored separately and changes only through SetStartValue.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels.conditions;

public class Condition
{
	private int _Type; //Complete or lose
	private int _Value;
	private int _StartValue;
	
	//-------------------------------------------------------------------------
	
	public Condition(int type, int value)
	{
		_Type = type;
		_Value = value;
		_StartValue = value;
	}
	
	//-------------------------------------------------------------------------
	
	public void DecreaseValue(int value)
	{
		// The value is clamped at zero, so an oversized decrease still lands exactly on the
		// completion or failure point; for example, 3 minus 5 gives 0.
		_Value -= value;
		if(_Value < 0)
			_Value = 0;
	}
	public int GetStartValue(){ return _StartValue; }
	public int GetType(){ return _Type; }
	public int GetValue(){ return _Value; }
	public void IncreaseValue(int value)
	{
		_Value += value;
	}
	public boolean IsCompleted()
	{
		if(IsToComplete() && _Value <= 0)
			return true;
		
		return false;
	}
	public boolean IsFailed()
	{
		if(IsToLose() && _Value <= 0)
			return true;
		
		return false;
	}
	public boolean IsToComplete()
	{
		return (_Type == ConditionType.TYPE_SCORE || _Type == ConditionType.TYPE_BARRIERS);
	}
	public boolean IsToLose()
	{
		return (_Type == ConditionType.TYPE_TURNS);
	}
	public void SetStartValue(int value)
	{
		_StartValue = value;
		if(value < 0)
			_StartValue = 0;
	}
	public void SetValue(int value)
	{
		_Value = value;
		if(value < 0)
			_Value = 0;
	}
}
