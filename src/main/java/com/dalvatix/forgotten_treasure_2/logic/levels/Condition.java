/*
 * A level goal made of a ConditionType code and a float value. The starting value is kept beside
 * the working value. NeedToBeCompleted tells whether the goal must be reached to win.
 */
package com.dalvatix.forgotten_treasure_2.logic.levels;

public class Condition
{
    //Public fields
    public int Type = 0;
    public float Value = 0;
    public float StartValue = 0;

    //Public methods
    public Condition(int type, float value)
    {
        Type = type;
        Value = value;
        // Keeps the original goal so it can still be read after Value changes.
        StartValue = Value;
    }
    public boolean NeedToBeCompleted()
    {
        boolean needToBeCompleted = false;
        switch (Type)
        {
            case ConditionType.TYPE_SCORE:
            case ConditionType.TYPE_BARRIERS:
                needToBeCompleted = true;
                break;
            case ConditionType.TYPE_TIME:
            case ConditionType.TYPE_TIME_RESTORE_PER_SCORE:
            case ConditionType.TYPE_TURNS:
                needToBeCompleted = false;
                break;
        }
        return needToBeCompleted;
    }
}
