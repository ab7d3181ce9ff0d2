/*
 * A fixed grid cell that holds the objects stacked on it and answers questions about them.
 * AddGridObject refuses a second colliding object and duplicates, then reorders the objects so the
 * parent's child order follows their layer ids. Queries scan the list in order: Contains methods
 * report whether any object matches, and Get methods return the first match or null.
 * OnMatchesCollected, OnGemCollectedNearCeil and OnConditionsDone go to every object, while
 * OnGemCollectedInsideCeil goes only to the highest-layer object that is not a gem.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;

import java.util.ArrayList;

public class GridCeil extends GridObject
{
	/**
	 * GetGridObjects returns this same list object, so callers that change it change the cell.
	 */
	private ArrayList<GridObject> _GridObjects = new ArrayList<>();

	public GridCeil()
	{
		SetTexture(TextureGridObjects.TexGridCeil);
		SetSize(LevelSettings.GemSize, LevelSettings.GemSize);
	}

	/**
	 * Each pair whose layer order disagrees with the parent's child order is swapped both here and
	 * in the parent. For example, if A has layer 2 at child index 3 and B has layer 1 at index 5,
	 * they are swapped so A ends up at the higher index. The method relies on a parent being set.
	 */
	private void SortGridObjects()
	{
		for (int i = 0; i < _GridObjects.size() - 1; i++)
			for (int j = i + 1; j < _GridObjects.size(); j++)
            {
                if (_GridObjects.get(i).GetLayerId() > _GridObjects.get(j).GetLayerId() && GetParent().GetChildIndex(_GridObjects.get(i)) < GetParent().GetChildIndex(_GridObjects.get(j)))
                {
                    GridObject tempObj1 = _GridObjects.get(i);
                    GridObject tempObj2 = _GridObjects.get(j);

                    _GridObjects.set(i, tempObj2);
                    _GridObjects.set(j, tempObj1);

                    GetParent().SwapChilds(_GridObjects.get(i), _GridObjects.get(j));
                }
                else if (_GridObjects.get(i).GetLayerId() < _GridObjects.get(j).GetLayerId() && GetParent().GetChildIndex(_GridObjects.get(i)) > GetParent().GetChildIndex(_GridObjects.get(j)))
                {
                    GridObject tempObj1 = _GridObjects.get(i);
                    GridObject tempObj2 = _GridObjects.get(j);

                    _GridObjects.set(i, tempObj2);
                    _GridObjects.set(j, tempObj1);

                    GetParent().SwapChilds(_GridObjects.get(i), _GridObjects.get(j));
                }
            }
	}

	public void AddGridObject(GridObject gridObject)
	{
		// The objects already held are tested through CanCollide(), but the new one through its
		// _IsCollide field. A rejected object is only logged.
		if (ContainsCollideObject() && gridObject._IsCollide)
		{
			System.out.println("Contains Collide Objects");
			return;
		}

		if (!_GridObjects.contains(gridObject))
		{
			_GridObjects.add(gridObject);

			// Sorting runs only once there are two objects to order.
			if (_GridObjects.size() > 1) SortGridObjects();
		}
	}

	public boolean ContainsAbsorbsDamageObject()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).IsAbsorbsDamage())
				return true;

		return false;
	}

	public boolean ContainsBarrierToComplete(int type)
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).GetGridObjectType() == type && !_GridObjects.get(i).IsCompleted())
				return true;

		return false;
	}

	public boolean ContainsCollideObject()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
		    if (_GridObjects.get(i).CanCollide())
		        return true;

		return false;
	}

	public boolean ContainsDisappearingObject()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).IsDisappearing())
				return true;

		return false;
	}

	public boolean ContainsGem()
	{
		return GetGem() != null;
	}

	public boolean ContainsGemOnly()
	{
		// True only when the single object held is a gem.
		return ContainsGem() && _GridObjects.size() == 1;
	}

    public boolean ContainsGridObjectType(int gridObjectType)
    {
		for (int i = 0; i < _GridObjects.size(); i++)
		    if (_GridObjects.get(i).GetGridObjectType() == gridObjectType)
		        return true;

		return false;
	}

	public boolean ContainsMatchingGem()
	{
		// A colour-bonus gem fails this check, because SetBonusType clears its matching flag.
		return GetGem() != null && GetGem().CanBeMatched();
	}

	public boolean ContainsObjectCanBeDamaged()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).CanBeDamaged())
				return true;

		return false;
	}

	public boolean ContainsObjectCanFall()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).CanFall())
				return true;

		return false;
	}

	public boolean ContainsObjectDisappearingOnFall()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).IsDisappearOnFall())
				return true;

		return false;
	}

	public boolean ContainsObjectMovingOnTurnEnded()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
		    if (_GridObjects.get(i).IsMoveOnEndOfTurn())
		        return true;

		return false;
	}

	public boolean ContainsObjectToMove()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
		    if (_GridObjects.get(i).CanBeMoved())
		        return true;

		return false;
	}

	public boolean ContainsObjectsToDelete()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).IsToDelete())
				return true;

		return false;
	}

	/**
	 * Does nothing: the cell never disappears. Its objects handle their own disappearing.
	 */
	public void Disappear()
	{
	}

    public int GetBarriersToCompleteCount()
    {
        int count = 0;

		// Counts every object that is not a gem and not completed, whatever its type;
		// ContainsBarrierToComplete filters by type.
		for (int i = 0; i < _GridObjects.size(); i++)
            if (!_GridObjects.get(i).IsGem() && !_GridObjects.get(i).IsCompleted())
                count++;

		return count;
	}

	public GridObject GetDisappearingObject()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).IsDisappearing())
				return _GridObjects.get(i);

		return null;
	}

	public Gem GetGem()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
		    if (_GridObjects.get(i).IsGem())
		        return (Gem) _GridObjects.get(i);

		return null;
	}

    public ArrayList<GridObject> GetGridObjects()
    {
        return _GridObjects;
    }

	public GridObject GetObjectCanBeMoved()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).CanBeMoved())
				return _GridObjects.get(i);

		return null;
	}

	public GridObject GetObjectCanFall()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).CanFall())
				return _GridObjects.get(i);

		return null;
	}

	public GridObject GetObjectDisappearingOnFall()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).IsDisappearOnFall())
				return _GridObjects.get(i);

		return null;
	}

	public GridObject GetObjectMovingOnTurnEnded()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).IsMoveOnEndOfTurn())
				return _GridObjects.get(i);

		return null;
	}

    public GridObject GetObjectOfType(int gridObjectType)
    {
		for (int i = 0; i < _GridObjects.size(); i++)
		    if (_GridObjects.get(i).GetGridObjectType() == gridObjectType)
		        return _GridObjects.get(i);

		return null;
	}

	public GridObject GetObjectToDelete()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).IsToDelete())
				return _GridObjects.get(i);

		return null;
	}

	public boolean IsAllowToControl()
	{
		// Every object must allow control, so an empty cell allows it.
		for (int i = 0; i < _GridObjects.size(); i++)
			if (!_GridObjects.get(i).IsAllowToControl())
				return false;

		return true;
	}

	public boolean IsAllowToFallThrough()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).IsAllowToFallThrough())
				return true;

		return false;
	}

	public boolean IsPreventsFall()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).IsPreventsFall())
				return true;

		return false;
	}

	public boolean NeedToWait()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			if (_GridObjects.get(i).NeedToWait())
				return true;

		return false;
	}

	public void OnConditionsDone()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			_GridObjects.get(i).OnConditionsDone();
	}

    public void OnGemCollectedInsideCeil()
	{
		// The search starts at -1, so objects with negative layer ids are never picked. The strict
		// comparison keeps the earliest object in list order when two share the top layer.
		int topLayerId = -1;
		int topLayerObjectIndex = -1;

		for (int i = 0; i < _GridObjects.size(); i++)
            if (_GridObjects.get(i).GetLayerId() > topLayerId && !_GridObjects.get(i).IsGem())
            {
                topLayerId = _GridObjects.get(i).GetLayerId();
                topLayerObjectIndex = i;
            }

        if (topLayerObjectIndex != -1)
		    _GridObjects.get(topLayerObjectIndex).OnGemCollectedInsideCeil();
	}

	public void OnGemCollectedNearCeil()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			_GridObjects.get(i).OnGemCollectedNearCeil();
	}

	public void OnMatchesCollected()
	{
		for (int i = 0; i < _GridObjects.size(); i++)
			_GridObjects.get(i).OnMatchesCollected();
	}

	public void RemoveGridObject(GridObject gridObject)
	{
		// Only the cell's list changes; the object stays in the parent.
		if (_GridObjects.contains(gridObject))
			_GridObjects.remove(gridObject);
	}

	// Ceils stay in place
	@Override
	protected void UpdateObjectMovement()
	{
	}
}
