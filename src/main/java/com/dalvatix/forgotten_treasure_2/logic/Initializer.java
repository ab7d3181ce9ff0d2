/*
 * Base for a startup step that counts as ready once the subclass reports success, or once the wait
 * time in milliseconds has passed since Initialize.
 */
package com.dalvatix.forgotten_treasure_2.logic;

public abstract class Initializer{

    private long _InitTimer = 0;
    private int _WaitTime = 0;
    private boolean _PrintedInit = false;
    private String _Title = "";

    protected abstract boolean CheckInitialized();
    protected abstract void OnInitialize();

    public Initializer(int waitTime, String title){
        _WaitTime = waitTime;
        _Title = title;
    }

    /**
     * Call this before IsInitialized; with the timer still 0, the wait counts as long expired.
     */
    public void Initialize(){
        _InitTimer = System.currentTimeMillis();
        OnInitialize();

        System.out.println("START INITIALIZE " + _Title);
    }

    public boolean IsInitialized(){
        // The success line prints once, but the timeout line prints on every call after the wait.
        if(CheckInitialized() && !_PrintedInit){
            System.out.println("INITIALIZED " + _Title + " FOR " + ((System.currentTimeMillis() - _InitTimer) / 1000f));
            _PrintedInit = true;
        }

        boolean isTimeout = System.currentTimeMillis() - _InitTimer > _WaitTime;

        if(isTimeout){
            System.out.println("INITIALIZER " + _Title + " TIMEOUT");
        }

        return CheckInitialized() || isTimeout;
    }
}
