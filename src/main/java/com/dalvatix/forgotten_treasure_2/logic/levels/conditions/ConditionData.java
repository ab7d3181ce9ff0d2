/*
 * Holds a level's conditions in the order they were added and looks them up by type. Each lookup
 * scans from the front, so when types repeat, the single-result methods return the earliest match.
 * A missing type yields null from the object lookups and 0 from GetConditionValue.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels.conditions;

import java.util.ArrayList;

public class ConditionData
{
	private ArrayList<Condition> _Conditions = new ArrayList<Condition>();
	
	//---------------------------------------------------------------
	
	public void AddCondition(Condition condition)
	{
		_Conditions.add(condition);
	}
	public void AddConditionP(int type, int value)
	{
		_Conditions.add(new Condition(type, value));
	}
	public Condition GetConditionLose()
	{
		for(int i = 0; i < _Conditions.size(); i++)
		{
			if(_Conditions.get(i).IsToLose())
				return _Conditions.get(i);
		}
		
		return null;
	}
	public Condition GetConditionOfType(int type)
	{
		for(int i = 0; i < _Conditions.size(); i++)
		{
			if(_Conditions.get(i).GetType() == type)
				return _Conditions.get(i);
		}
		
		return null;
	}
	public int GetConditionValue(int type)
	{
		if(HasConditionOfType(type))
			return GetConditionOfType(type).GetValue();
		
		return 0;
	}
	/**
	 * Returns the field itself, so a caller's changes to this list change this object's
	 * conditions.
	 */
	public ArrayList<Condition> GetConditions(){ return _Conditions; }
	public ArrayList<Condition> GetConditionsOfType(int type)
	{
		ArrayList<Condition> conditions = new ArrayList<Condition>();
		for(int i = 0; i < _Conditions.size(); i++)
		{
			if(_Conditions.get(i).GetType() == type)
				conditions.add(_Conditions.get(i));
		}
		
		return conditions;
	}
	public boolean HasConditionOfType(int type)
	{
		return (GetConditionOfType(type) != null);
	}
	public void RemoveCondition(int type)
	{
		for(int i = 0; i < _Conditions.size(); i++)
		{
			if(_Conditions.get(i).GetType() == type)
			{
				_Conditions.remove(i);
				// Stepping i back re-checks the element that shifted into slot i, so adjacent
				// matches are not skipped.
				i--;
			}
		}
	}
}
