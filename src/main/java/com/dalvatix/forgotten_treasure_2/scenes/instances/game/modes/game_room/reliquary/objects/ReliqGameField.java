package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.objects;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;

import java.util.ArrayList;

/**
 * A memory-pairs grid. Tiles flip open in pairs, matching pairs disappear, and each second tile
 * opened counts as a turn.
 */
public class ReliqGameField extends DisplayObject
{
    private ReliqObject[][]     _Reliqs;

    private ReliqObject         _RelicA, _RelicB;

    private int                 _Cols, _Rows;

    private int                 _TurnsMade = 0;

    public ReliqGameField(int cols, int rows, float ceilSize)
    {
        _Cols = cols;
        _Rows = rows;

        SetSize(cols * ceilSize, rows * ceilSize);

        InitReliqs(cols, rows, ceilSize);
    }

    private void InitReliqs(int ceilsX, int ceilsY, float ceilSize) {
        //Create reliquary array
        _Reliqs = new ReliqObject[ceilsX][ceilsY];

        int ceilsCount = ceilsX * ceilsY;

        //Prepare relics array
        ArrayList<Integer> relics = new ArrayList<Integer>();
        // Candidate relic ids are 0 to 47.
        for (int i = 0; i < 48; i++) {
            relics.add(i);
        }

        //Reduce relics array to difficult
        reduceRelicsSet:
        while (relics.size() > Math.ceil(ceilsCount / 2f)) {
            //Check if locked persists
            for (int i = 0; i < relics.size(); i++) {
                // Each pass drops one relic the player does not own. A random one is dropped only
                // when all remaining relics are owned. The loop stops at ceil(cells / 2) ids, for
                // example 10 ids for 5x4 and 24 for 8x6.
                if(!PlayerData.Get().HasRelic(relics.get(i))) {
                    relics.remove(i);
                    continue reduceRelicsSet;
                }
            }

            //There is no locked relics in the list, remove random
            int removeIndex = (int) Math.floor(Math.random() * relics.size());
            relics.remove(removeIndex);
        }

        ArrayList<Integer> availableRelics = new ArrayList<Integer>();

        //Create relics twin
        availableRelics.addAll(relics);
        // Each id is added twice so every placed relic has a partner. On an odd grid, such as 5x5
        // with 13 ids and 26 entries, one entry is left over and one tile stays unpaired.
        availableRelics.addAll(relics);

        // This is reached only when the grid has more than 96 cells, since 48 paired ids cover 96.
        if(availableRelics.size() < ceilsCount) {
            availableRelics.clear();

            //Not enough relics to fill the grid, use pairs of the first relic ids
            for (int i = 0; i < (ceilsCount / 2); i++) {
                availableRelics.add(i);
                availableRelics.add(i);
            }
        }

        for(int i = 0; i < ceilsX; i++)
            for(int j = 0; j < ceilsY; j++)
            {
                //Get random rel in rel list
                int reliqIndex = (int)Math.floor(Math.random() * availableRelics.size());
                int reliqType = availableRelics.get(reliqIndex);
                // Removing the chosen entry places every entry at most once.
                availableRelics.remove(reliqIndex);

                //Init reliq
                ReliqObject reliq = new ReliqObject(this, ceilSize, reliqType);
                AddChild(reliq);
                // The position is in cell units, with column i and row j.
                reliq.SetPosition(i * ceilSize, j * ceilSize);

                //Add to rel list
                _Reliqs[i][j] = reliq;
            }
    }

    /**
     * The first tap on a visible tile sets A. A tap on a different tile sets B and counts a turn.
     * Taps are ignored while both are held.
     */
    private void UpdateReliqs() {
        //Update reliqs
        for(int i = 0; i < _Cols; i++)
            for(int j = 0; j < _Rows; j++)
            {
                //Check if its clicked
                if(null == _Reliqs[i][j]) continue;
                if(!_Reliqs[i][j].IsJustTouched()) continue;

                //Check if this reliq is hidden
                if(_Reliqs[i][j].IsDisappeared()) continue;

                //If no reliq is opened now
                if(null == _RelicA) {
                    _RelicA = _Reliqs[i][j];
                    _RelicA.Open();

                    //Play sound
                    GameSound.PlaySound(GameSound.SoundSwap);

                    continue;
                }

                //If second reliq is opened now
                if(null != _RelicB) continue;

                //If opened reliq is the same
                if(_Reliqs[i][j] == _RelicA) continue;

                //Open second reliq
                _RelicB = _Reliqs[i][j];
                _RelicB.Open();

                //Play sound
                GameSound.PlaySound(GameSound.SoundSwap);

                //Add turn
                _TurnsMade++;
            }

        //If one of reliqs hasn't been opened
        if(null != _RelicA && null != _RelicB) {
            // If either tile is no longer opened, both close and the pair is dropped without a
            // match.
            if(!_RelicA.IsOpened() || !_RelicB.IsOpened()) {
                _RelicA.Close();
                _RelicB.Close();
                _RelicA = null;
                _RelicB = null;
                return;
            }

            //If reliqs not fully opened
            if(!_RelicA.IsFullyOpened() || !_RelicB.IsFullyOpened())
                return;

            //Check types
            if(_RelicA.GetReliqType() == _RelicB.GetReliqType()) {
                //Disappear reliqs
                _RelicA.Disappear();
                // Matching waits until both tiles are fully opened, including the open delay, so
                // the player sees both relics. Disappeared tiles ignore later taps.
                _RelicB.Disappear();

                //Sound
                GameSound.PlaySound(GameSound.SoundTreasure);
            } else {
                //Close reliqs
                _RelicA.Close();
                _RelicB.Close();
            }

            //Clear reliqs
            _RelicA = null;
            _RelicB = null;
            return;
        }
    }

    /*** PUBLIC METHODS ***/
    //End part
    public void DisappearAllRelics() {
        // This hides all remaining tiles. The sound plays even if none were left.
        for(int i = 0; i < _Cols; i++)
            for(int j = 0; j < _Rows; j++)
            {
                //Skip empty cells
                if(null == _Reliqs[i][j]) continue;

                //If this reliq is hidden
                if(_Reliqs[i][j].IsDisappeared()) continue;

                //Hide reliq
                _Reliqs[i][j].Disappear();
            }

        //Sound
        GameSound.PlaySound(GameSound.SoundTreasure);
    }

    /**
     * Counts tiles that have not disappeared.
     */
    public int GetReliqsLeftCount() {
        //Browse all grid
        int result = 0;

        for(int i = 0; i < _Cols; i++)
            for(int j = 0; j < _Rows; j++)
            {
                //If no reliq, no need to count it
                if(null == _Reliqs[i][j]) continue;

                //If this reliq is hidden
                if(_Reliqs[i][j].IsDisappeared()) continue;

                //Add 1 to result
                result++;
            }

        return result;
    }

    public int GetTurnsMade() {
        return _TurnsMade;
    }

    /**
     * A single tile left still counts as complete, because an odd-sized grid leaves one unpaired
     * tile.
     */
    public boolean HasCompleted() {
        //Check for count of reliqs
        return GetReliqsLeftCount() <= 1;
    }

    /*** BASE METHODS ***/
    @Override
    public void Update()
    {
        super.Update();

        UpdateReliqs();
    }
}
