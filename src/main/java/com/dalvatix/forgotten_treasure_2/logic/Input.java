/*
 * Keeps the latest touch position and pressed state in static fields, written by the
 * InputProcessor that InitializeInputProcessor installs and read through the getters.
 * IsJustTouched marks a fresh press: it is set on the first touchDown and holds until touchUp or
 * DisableTouch, so a caller can consume a tap once.
 */
package com.dalvatix.forgotten_treasure_2.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

public final class Input {

	public static float GetTouchX(){
		return _X;
	}
	
	public static float GetTouchY(){
		return _Y;
	}

	//сбрасывает флаг нового нажатия

	public static void DisableTouch(){
		IsJustTouched = false;
	}
	
	//--ПРИВАТНОЕ-----------------------------------------------------------------------------------
	
	private static InputProcessor _InputProcessor;
	
	private static float _X = 0;
	private static float _Y = 0;

	private static boolean IsTouched = false;
	private static boolean IsJustTouched = false;

	private static long _LastCheckTime = 0;
	private static boolean WaitReleaseJustTouched = false;
	

	public static boolean IsJustTouched(){
		return IsJustTouched;
	}

	public static boolean IsTouched(){
		return IsTouched;
	}

	/**
	 * Needs Gdx.input to exist and replaces any processor set before it; every handler returns
	 * false, so no event is marked as handled.
	 */
	public static void InitializeInputProcessor(){
		_InputProcessor = new InputProcessor() {
			@Override
			public boolean scrolled(float amountX, float amountY) {
				return false;
			}

			@Override
			public boolean keyDown(int arg0) {
				return false;
			}

			@Override
			public boolean keyTyped(char arg0) {
				return false;
			}

			@Override
			public boolean keyUp(int arg0) {
				return false;
			}

			@Override
			public boolean mouseMoved(int x, int y) {
				return false;
			}

			@Override
			public boolean touchCancelled(int x, int y, int pointer, int button) {
				return false;
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {

				IsTouched = true;

				// A second touchDown before touchUp, such as another finger, clears the
				// fresh-press flag instead of setting it again.
				if(!WaitReleaseJustTouched) {
					IsJustTouched = true;
					WaitReleaseJustTouched = true;
				}
				else IsJustTouched = false;

				_X = x;
				_Y = y;

				return false;
			}

			@Override
			public boolean touchDragged(int x, int y, int arg2) {
				// Dragging moves the stored position but leaves the pressed flags alone.
				_X = x;
				_Y = y;

				return false;
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				IsTouched = false;
				IsJustTouched = false;
				WaitReleaseJustTouched = false;

				return false;
			}
		};

		Gdx.input.setInputProcessor(_InputProcessor);
	}
}
