/*
 * Runs the game's modal GUI layer: a stack of windows with the current one at index 0, a list of
 * short-lived interface objects such as tooltips, an optional tutorial overlay, and a full-screen
 * black fade. Each frame Update moves the fade toward its target, then updates the tutorial, the
 * interface objects and only the top window, deleting any that report they are finished. Draw then
 * paints windows from bottom to top with the fade just beneath the top one, then the tutorial,
 * then interface objects. All this state lives in a lazily created singleton, and both Dispose
 * methods drop it so the next Get builds a fresh, empty one.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Tools;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialOverlay;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class WindowGui
{
	private TutorialOverlay _Tutorial;

	private float _FadeAlpha = 0; //прозрачность фонового затемнения
	/**
	 * Alpha changes by DeltaTime * 0.045 per update, so with DeltaTime 1 it takes about 16 updates
	 * to reach 0.7 (0.7 / 0.045 ≈ 15.6).
	 */
	final private float FADE_ALPHA_INCREMENT = 0.045f;
	final private float MAX_FADE_ALPHA = 0.7f;


	/**
	 * Index 0 is the current window, the only one updated and the one that receives back presses.
	 * AddWindow inserts at index 0 and AddWindowLast appends at the bottom.
	 */
	private ArrayList<Window> _WindowList; //стек окошек
	private ArrayList<DisplayObject> _InterfaceObjectsList; //список отображаемых объектов интерфейса
	private DisplayObject _Fade; //затемнение фона

	//одиночка
	private static WindowGui _Instance;
	/**
	 * Creates the instance on the first call and returns that same one until Dispose or
	 * DisposeInstanceOnly clears it.
	 */
	public static WindowGui Get()
	{
		if(_Instance == null)
			_Instance = new WindowGui();

		return _Instance;
	}

	private WindowGui()
	{
		_WindowList = new ArrayList<Window>();
		_InterfaceObjectsList = new ArrayList<DisplayObject>();

		_Fade = new DisplayObject();
		_Fade.SetTexture(TextureInterface.TexFade);
		_Fade.SetSize(Globals.Width, Globals.Height);
	}

	////////////////////////////////////////////////////////////////////////////////////////

	public static void Dispose()
	{
		// An exception from any OnDelete is printed and swallowed, which skips the objects after
		// the failing one. _Instance is still cleared below either way.
		try
		{
			if(_Instance != null)
			{
				//удаление окон
				for(DisplayObject window : _Instance._WindowList)
					window.OnDelete();

				//удаление интерфейсных объектов
				for(DisplayObject obj : _Instance._InterfaceObjectsList)
					obj.OnDelete();

				//удаление обучения
				if(_Instance._Tutorial != null)
					_Instance._Tutorial.OnDelete();
			}
		}
		catch(Exception ex) {ex.printStackTrace();}

		_Instance = null;
	}

	////////////////////////////////////////////////////////////////////////////////////////

	/*Уничтожить экземпляр синглтона, основные данные не удалять*/
	public static void DisposeInstanceOnly()
	{
		// Unlike Dispose, no OnDelete is called, so windows, interface objects and the tutorial
		// are dropped without cleanup.
		_Instance = null;
	}

	/////////////////////////////////////////////////////////////////////////////////////////

	public boolean NeedRendering()
	{
		// Stays true after the last window closes until the fade has fully faded out.
		return _WindowList.size() > 0 || _Tutorial != null || _InterfaceObjectsList.size() > 0 || _FadeAlpha != 0;
	}

	////////////////////////////////////////////////////////////////////////////////////////

	private void UpdateFade()
	{
		// With no windows the fade decreases and is clamped at 0. Otherwise it rises and is
		// clamped at MAX_FADE_ALPHA, so overshoot from a large DeltaTime never leaves the range.
		if(_WindowList.isEmpty()) //если окошек нет, плавно убираем затемнение
		{
			if(_FadeAlpha > 0)
				_FadeAlpha -= Globals.DeltaTime * FADE_ALPHA_INCREMENT;

			if(_FadeAlpha < 0)
				_FadeAlpha = 0;
		}
		else //если есть, затемняем до нужной прозрачности
		{
			if(_FadeAlpha < MAX_FADE_ALPHA)
			{
				_FadeAlpha += Globals.DeltaTime * FADE_ALPHA_INCREMENT;
				if(_FadeAlpha > MAX_FADE_ALPHA)
					_FadeAlpha = MAX_FADE_ALPHA;
			}
		}

		//обновляем затемнение
		_Fade.SetSize(Globals.Width, Globals.Height);
		// The size is reapplied every update so the fade follows changes to Globals.Width and
		// Globals.Height. The colour is black with the current alpha.
		_Fade.SetColor(0, 0, 0, _FadeAlpha);
	}

	////////////////////////////////////////////////////////////////////////////////////////
	
	private void UpdateTooltips()
	{
		// After a removal, i is decremented so the element that shifted into slot i is not
		// skipped. The size is reread on every pass.
		for(int i = 0; i < _InterfaceObjectsList.size(); i++)
		{
			_InterfaceObjectsList.get(i).Update();
			if(_InterfaceObjectsList.get(i).IsToDelete())
			{
				_InterfaceObjectsList.get(i).OnDelete();
				_InterfaceObjectsList.remove(i);
				i--;
			}
		}
	}
	
	////////////////////////////////////////////////////////////////////
	
	private void UpdateTutorial()
	{
		// An ended tutorial is deleted and cleared in the same update, so Draw never paints it
		// again.
		if(_Tutorial != null)
		{
			_Tutorial.Update();

			if(_Tutorial.IsEnded())
			{
				_Tutorial.OnDelete();
				_Tutorial = null;
			}
		}
	}
	
	//////////////////////////////////////////////////////////////////////
	
	private void UpdateWindows()
	{
		// Windows below the top one are not updated. The size is checked again after Update
		// because the window's own Update can empty the list, for example through Clear.
		if(!_WindowList.isEmpty())
		{
			//обновление окна
			_WindowList.get(0).Update();

			//удаление, если закрыто
			if(_WindowList.size() > 0)
			{
				if(_WindowList.get(0).IsToDelete())
				{
					_WindowList.get(0).OnDelete();
					_WindowList.remove(0);
				}
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	
	public void Update()
	{
		// The fade is computed before any window is removed this frame, so a closing last window
		// still counts toward darkening for one more update.
		UpdateFade();
		UpdateTutorial();
		UpdateTooltips();
		UpdateWindows();
	}
	
	//////////////////////////////////////////////////////////////////////
	///ИНТЕРФЕЙСНЫЕ ОБЪЕКТЫ
	//////////////////////////////////////////////////////////////////////
	
	public void AddInterfaceObject(DisplayObject obj)
	{
		_InterfaceObjectsList.add(obj);
	}
	
	public Tooltip AddTooltip(BitmapFont font, String text, float w, float h, float lifeTime)
	{
		Tooltip tip = new Tooltip(font, text, w, h, lifeTime);
		_InterfaceObjectsList.add(tip);
		return tip;
	}

	/**
	 * Builds a tooltip as wide as the screen and centred on it. It is then shifted on Y by the
	 * height of each other interface object it overlaps, checked in list order.
	 */
	public void AddTooltip(String text)
	{
		//объект подсказки
		Tooltip tip = AddTooltip(Fonts.Font, text, Globals.Width, 0, 0.001f);
		tip.SetCenterCoef(0.5f, 0.5f);
		
		//проверка пересечения с другими подсказками
		for(int i = 0; i < _InterfaceObjectsList.size(); i++)
		{
			if(_InterfaceObjectsList.get(i) != tip && Tools.ObjectsOverlap(tip, _InterfaceObjectsList.get(i)))
				tip.MoveY(_InterfaceObjectsList.get(i).GetH());
		}
	}
	
	//////////////////////////////////////////////////////////////////////
	///ОКОШКИ
	//////////////////////////////////////////////////////////////////////

	public void AddWindow(Window gui)
	{
		_WindowList.add(0, gui); //ставим окно в самый верх
	}

	public void AddWindowLast(Window gui)
	{
		_WindowList.add(gui); //ставим окно в самый низ
	}
	
	//удаление всех окон и интерфейсных элементов
	public void Clear()
	{
		//удаляем окна
		for(int i = 0; i < _WindowList.size(); i++)
			_WindowList.get(i).OnDelete();
		_WindowList.clear();
		
		//удаляем интерфейсные объекты
		for(int i = 0; i < _InterfaceObjectsList.size(); i++)
			_InterfaceObjectsList.get(i).OnDelete();
		_InterfaceObjectsList.clear();
		
		//удаляем обучение
		if(_Tutorial != null)
			_Tutorial.OnDelete();
		_Tutorial = null;
	}

	//////////////////////////////////////////////////////////////////

	public void Draw(SpriteBatch batch)
	{
		//рисуем окошки с последнего до первого, чтобы текущее окно оказалось сверху
		if(_WindowList.isEmpty())
		{
			if(_FadeAlpha > 0)
				_Fade.Draw(batch);
		}
		else
		{
			// Windows are painted from the bottom of the stack upward. The fade goes in just
			// before index 0, so every lower window is darkened but the current one is not.
			for(int i = _WindowList.size() - 1; i >= 0; i--)
			{
				if(i == 0) //рисуем затемнение прямо перед текущим окном
					_Fade.Draw(batch);

				// Windows whose alpha is 0 are skipped.
				if(_WindowList.get(i).GetAlpha() > 0) //не рисуем закрытые окна
					_WindowList.get(i).Draw(batch);
			}
		}
		
		//рисуем обучение
		 if(_Tutorial != null)
		 	_Tutorial.Draw(batch);
		
		//рисуем подсказки
		if(!_InterfaceObjectsList.isEmpty())
			for(int i = 0; i < _InterfaceObjectsList.size(); i++)
				_InterfaceObjectsList.get(i).Draw(batch);
	}

	////////////////////////////////////////////////////////////////////

	public Window GetCurrentWindow()
	{
		// Returns null when no window is open, so callers must check for null.
		if(_WindowList.size() > 0)
			return _WindowList.get(0);
		else
			return null;
	}

	////////////////////////////////////////////////////////////////////

	public boolean OnBackPressed() //передает нажатие "назад" текущему окну
	{
		// Returns the current window's own answer, or false with no windows so the caller can
		// handle the back press itself.
		if(_WindowList.size() > 0)
			return _WindowList.get(0).OnBackPressed();

		return false;
	}
	
	//создает текстуру затемнения
	public void InitFadeTexture()
	{
		// Replaces the fade object with a new one sized to the screen. Its alpha is set again from
		// _FadeAlpha on the next UpdateFade.
		_Fade = new DisplayObject(TextureInterface.TexFade);
		_Fade.SetSizeOfScreen();
	}
	
	//добавляет в интерфейс обучение
	public void SetTutorial(TutorialOverlay tutor)
	{
		// Any tutorial already set is replaced without OnDelete. tutor must be non-null because
		// OnFrameEntered is called on it at once.
		_Tutorial = tutor;
		_Tutorial.OnFrameEntered();
	}

	//////////////////////////////////////////////////////////////////////

	public boolean IsEmpty()
	{
		// Only windows are checked. Button treats an empty stack as permission to fire its click
		// listener.
		return _WindowList.isEmpty();
	}
}
