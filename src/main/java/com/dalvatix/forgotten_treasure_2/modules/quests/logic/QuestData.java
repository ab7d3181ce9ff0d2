/*
 * Holds one quest's type, target, reward and progress; AddCurrentProgress caps progress at the
 * target, so IsCompleted can test for equality.
 */
package com.dalvatix.forgotten_treasure_2.modules.quests.logic;

public class QuestData
{
	private int _CurrentProgress;
	private int _Target;
	private int _Reward;
	private int _Type;
	
	public QuestData(int type, int target, int reward)
	{
		_Type = type;
		_Target = target;
		_Reward = reward;
	}
	
	public QuestData(int type, int target, int currentProgress, int reward)
	{
		_Type = type;
		_Target = target;
		_CurrentProgress = currentProgress;
		_Reward = reward;
	}
	
	public void AddCurrentProgress(int value)
	{
		// For example, with target 5 and progress 3, adding 4 gives 7, which is stored as 5, so
		// IsCompleted becomes true.
		_CurrentProgress += value;
		
		if (_CurrentProgress > _Target)
			_CurrentProgress = _Target;
	}
	
	public int GetCurrentProgress()
	{
		return _CurrentProgress;
	}
	
	public int GetReward()
	{
		return _Reward;
	}
	
	public int GetTarget()
	{
		return _Target;
	}
	
	public int GetType()
	{
		return _Type;
	}
	
	public boolean IsCompleted()
	{
		return _CurrentProgress == _Target;
	}
}
