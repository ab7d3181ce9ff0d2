/*
 * A scene-graph node for drawing with a libGDX SpriteBatch. Each object holds an offset from its
 * parent, a size, rotation, scale, tint, an optional texture, shader and scissor rectangle, and
 * two child lists. Draw walks the tree in this order: background children, then its own texture,
 * then foreground children. Update calls the listener and then recurses into the children.
 * Positions are measured from the top of the screen and converted to the batch's bottom-up space
 * only when drawn. Helpers that take coefficients measure against the parent's size, or against
 * Globals.Width/Height when there is no parent, so the object must be added to its parent before
 * they are called, as the Create methods do.
 */
package com.dalvatix.forgotten_treasure_2.objects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Input;
import com.dalvatix.forgotten_treasure_2.logic.Tools;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffect;
import com.dalvatix.forgotten_treasure_2.resources.Shaders;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import java.util.ArrayList;

public class DisplayObject
{	private float _x=0, _y=0, _w=0, _h=0; //position, size
	/**
	 * Degrees; negated when drawn, so positive values turn the sprite clockwise on screen.
	 */
	private float _Rotation=0; //degree
	/**
	 * Applied only at draw time around the hotspot; _w/_h stay unchanged, so hit tests, centering
	 * and children's sizes ignore it.
	 */
	private float _Scale = 1;
	private TextureRegion _Texture; //object texture
	private ArrayList<DisplayObject> _Childs; //child objects, rendering after parent
	private ArrayList<DisplayObject> _BackgroundChilds; // childs rendering before parent
	private IUpdateListener _UpdateListener; //update listener
	/**
	 * The hotspot is the rotation and scale origin as a fraction of size, held in the batch's
	 * bottom-up space (SetHotSpot flips Y).
	 */
	private float _Alpha=1, _HotspotX=0.5f, _HotspotY=0.5f;
	private float _R=1, _G=1, _B=1;

	/**
	 * Only a flag: this class sets and reports it but never acts on it.
	 */
	protected boolean _IsToDelete = false; //delete mark

	private DisplayObject _Parent = null;
	private ShaderProgram _Shader = null;
	private ShaderEffect _ShaderEffect = null;
	/**
	 * Screen pixels in bottom-up space, computed once by SetCullingRectangleByCoef, so it does not
	 * follow later moves.
	 */
	private Rectangle _CullingRectangle = null;

	/**
	 * When true, Draw switches the batch to _BlendSrcFunc/_BlendDstFunc for this object and its
	 * whole subtree.
	 */
	private boolean _CustomBlend = false;
	private int _BlendSrcFunc = GL20.GL_SRC_ALPHA;
	private int _BlendDstFunc = GL20.GL_ONE_MINUS_SRC_ALPHA;
	
	//---Constructors---
	public DisplayObject() {}
	
	public DisplayObject(Texture texture) {SetTexture(texture);}
	
	public DisplayObject(TextureRegion texture){SetTexture(texture);}

	//---Drawing---
	private void DrawBackgroundChilds(SpriteBatch spriteBatch) //draw childs
	{
		if(_BackgroundChilds==null) return;
		// Lower indices are drawn first, so later children appear on top.
		for(int i=0; i<_BackgroundChilds.size(); i++) _BackgroundChilds.get(i).Draw(spriteBatch);
	}

	private void DrawChilds(SpriteBatch spriteBatch) //draw childs
	{
		if(_Childs==null) return;
		for(int i=0; i<_Childs.size(); i++) _Childs.get(i).Draw(spriteBatch);
	}

	private void DrawTexture(SpriteBatch spriteBatch) //draw texture as rectangle
	{
		if(_CullingRectangle != null)  //set culling if existed
		{
			// Flushing first draws the already queued sprites unclipped; the flush after the draw
			// clips this texture before the scissor is popped.
			spriteBatch.flush();
			ScissorStack.pushScissors(_CullingRectangle);
		}

		// The Y value is the bottom edge in bottom-up space, e.g. Height 720, GetY 100, GetH 50
		// gives 570.
		spriteBatch.draw(_Texture,
				GetX(), Globals.Height - (GetY() + GetH()), //coordinates
				_HotspotX*_w, _HotspotY*_h, //hotspot
				_w,_h, //size
				GetScale(), GetScale(), //size modifier
				-GetRotation()); //rotation
		
		if(_CullingRectangle != null) //disable culling
		{
			 spriteBatch.flush();
			 ScissorStack.popScissors();
		}
	}

	protected void DrawObject(SpriteBatch spriteBatch) //drawing texture
	{
		if(_Texture==null) return; //draw texture if exist
			else {
				// Only a non-default shader is swapped in, and afterwards ShaderDefault is
				// restored rather than whatever shader the batch held before.
				if(_Shader != null && _Shader != Shaders.ShaderDefault) {
					spriteBatch.setShader(_Shader);
					UpdateShader();}
				DrawTexture(spriteBatch);
				if(_Shader != null && _Shader != Shaders.ShaderDefault)
					spriteBatch.setShader(Shaders.ShaderDefault);
			}
	}

	//---Getters---
	public float GetAlpha(){return _Alpha * (HaveParent()?_Parent.GetAlpha():1);}
	/**
	 * Inverse of SetCenterCoefX, e.g. offset 50, width 100, parent width 200 gives (50+50)/200 =
	 * 0.5.
	 */
	public float GetCenterCoefX() {return (GetOffsetX() + GetW()*0.5f) / GetParentWidth();}
	public float GetCenterCoefY() {return (GetOffsetY() + GetH()*0.5f) / GetParentHeight();}
	public float GetCenterX(){return GetX()+GetW()/2.0f;}
	public float GetCenterY(){return GetY()+GetH()/2.0f;}
	public int GetChildIndex(DisplayObject child){return _Childs == null ? -1 : _Childs.indexOf(child);}
	public float GetH() {return _h;}
	public float GetOffsetX() {return _x;} //relative coordinates
	public float GetOffsetY() {return _y;} //relative coordinates
	public float GetOwnAlpha(){return _Alpha;}
	public DisplayObject GetParent() {return _Parent;}
	public float GetParentHeight() {if(HaveParent()) return _Parent.GetH(); return Globals.Height;}
	public float GetParentWidth() {if(HaveParent()) return _Parent.GetW(); return Globals.Width;}
	public float GetRotation() {return _Rotation;}
	/**
	 * Uses 3.14 rather than Math.PI, so 180 degrees gives 3.14.
	 */
	public float GetRotationRad() {return GetRotation()*3.14f/180.0f;}
	public float GetScale(){return _Scale;}
	public TextureRegion GetTexture() {return _Texture;}
	public float GetW() {return _w;}
	/**
	 * The absolute position is the sum of the offsets up the parent chain.
	 */
	public float GetX() {return (_Parent==null) ? _x : (_Parent.GetX() + _x);}
	public float GetY() {return (_Parent==null) ? _y : (_Parent.GetY() + _y);}

	public boolean HaveParent(){return (_Parent!=null);}
	public boolean IsJustTouched() {return Input.IsJustTouched() && IsMouseOver();}
	/**
	 * Hit test uses the unscaled, unrotated bounds.
	 */
	public boolean IsMouseOver() {return Tools.IsRectTouched(GetX(),GetY(),GetW(),GetH());};
	public boolean IsToDelete(){return _IsToDelete;}
	public boolean IsTouched() {return Input.IsTouched() && IsMouseOver();}

	//---Modifiers---
	public void AddBackgroundChild(DisplayObject object) {
		if (_BackgroundChilds == null) _BackgroundChilds = new ArrayList<DisplayObject>();
		// Duplicates are ignored; the object is not removed from any previous parent's list.
		if (_BackgroundChilds.contains(object)) return;
		_BackgroundChilds.add(object);
		object.SetParent(this);
		object.OnAddedAsChild();}

	public void AddChild(DisplayObject object)//add new object
	{
		if(_Childs==null) _Childs = new ArrayList<DisplayObject>();
		if(_Childs.contains(object)) return;
		_Childs.add(object);
		// Unlike the other Add methods, the hook runs before SetParent, so during OnAddedAsChild
		// GetParent() still returns the earlier parent (null for a new object).
		object.OnAddedAsChild();
		object.SetParent(this);
	}
	/**
	 * Inserts at childUnderAdd's index so it draws just under that child; does nothing if the list
	 * is null, childToInsert is already present or childUnderAdd is absent.
	 */
	public void AddChildBeforeChild(DisplayObject childToInsert, DisplayObject childUnderAdd){
		if(_Childs==null)return;
		if(_Childs.contains(childToInsert) || !_Childs.contains(childUnderAdd))return;
		_Childs.add(_Childs.indexOf(childUnderAdd),childToInsert);
		childToInsert.SetParent(this);
		childToInsert.OnAddedAsChild();
	}

	public void AddChildFirst(DisplayObject object) //first child is under others
	{
		if(_Childs==null) _Childs = new ArrayList<DisplayObject>();
		if(_Childs.contains(object)) return;
		// Index 0 draws first, so this child lies beneath its siblings.
		_Childs.add(0,object);
		object.SetParent(this);
		object.OnAddedAsChild();
	}

	public void AddScale(float value){_Scale+=value;}

	public boolean ContainsChild(DisplayObject object) {
		return (_Childs!=null && _Childs.contains(object)) || (_BackgroundChilds!=null && _BackgroundChilds.contains(object)); }

	/**
	 * Depth-first search over both lists at every level.
	 */
	public boolean ContainsChildInHierarchy(DisplayObject object) {
		if( (_Childs!=null && _Childs.contains(object)) || (_BackgroundChilds!=null && _BackgroundChilds.contains(object)) ) return true;
		if(_Childs!=null) {
			for(int i=0; i<_Childs.size(); i++) if(_Childs.get(i).ContainsChildInHierarchy(object)) return true; }//check childs if not parent has
		if(_BackgroundChilds!=null) {
			for(int i=0; i<_BackgroundChilds.size(); i++) if(_BackgroundChilds.get(i).ContainsChildInHierarchy(object)) return true; }//check childs if not parent has
		return false;}

	/**
	 * Adding the button first lets sizing measure against this object, e.g. width 400 and
	 * scaleToWidth 0.5 give a 200-wide button, and centerCoefX 0.5 gives x = 200 - 100 = 100.
	 */
	public Button CreateButton(TextureRegion texture, float scaleToWidth, float centerCoefX, float centerCoefY){
		Button button = new Button(texture);
		AddChild(button);
		button.ScaleToWidth(scaleToWidth);
		button.SetCenterCoef(centerCoefX, centerCoefY);
		return button;}

	public Button CreateButton(TextureRegion texture, String text, BitmapFont font, float scaleToWidth, float centerCoefX, float centerCoefY){
		Button button = new Button(texture);
		AddChild(button);
		button.ScaleToWidth(scaleToWidth);
		button.SetLabel(font,text);
		button.SetCenterCoef(centerCoefX, centerCoefY);
		return button;}

	public Label CreateLabel(BitmapFont font, String text, float centerCoefX, float centerCoefY){
		Label label = new Label(font,text);
		AddChild(label);
		label.SetCenterCoef(centerCoefX, centerCoefY);
		return label;}

	public LabelWrapped CreateLabelWrapped(BitmapFont font, String text, float centerCoefX, float centerCoefY, float width){
		LabelWrapped label = new LabelWrapped(font,text,width);
		AddChild(label);
		label.SetCenterCoef(centerCoefX, centerCoefY);
		return label;}

	public DisplayObject CreateObject(TextureRegion texture, float scaleToWidth, float centerCoefX, float centerCoefY){
		DisplayObject object = new DisplayObject(texture);
		AddChild(object);
		object.ScaleToWidth(scaleToWidth);
		object.SetCenterCoef(centerCoefX, centerCoefY);
		return object;}

	public void Draw(SpriteBatch batch)
	{
		boolean changeColor = false;
		float R=1, G=1, B=1, A=1;
		
		// An untinted object leaves the batch color alone. Otherwise its tint multiplies the color
		// already set by ancestors, so nested tints compound, and the saved color is restored
		// after the children draw.
		if(!(_R==1 && _G==1 && _B==1 && _Alpha == 1)) //change color if needed
		{
			changeColor = true;
			Color oldColor = batch.getColor(); //save previous color

			R=oldColor.r;
			G=oldColor.g;
			B=oldColor.b;
			A=oldColor.a;

			batch.setColor(R*_R, G*_G, B*_B, A*_Alpha);
		}
		
		if(_CustomBlend) batch.setBlendFunction(_BlendSrcFunc, _BlendDstFunc);
		DrawBackgroundChilds(batch);
		DrawObject(batch);
		DrawChilds(batch);
		// Restores standard alpha blending, not the previous blend mode.
		if(_CustomBlend) batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		if(changeColor)
			batch.setColor(R, G, B, A);
	}

	public void Move(float x, float y) {MoveX(x); MoveY(y);}
	/**
	 * Moves by fractions of the parent's size (or the screen's), e.g. coefX 0.1 in a 500-wide
	 * parent moves 50.
	 */
	public void MoveCoef(float coefX, float coefY) {DisplayObject p=_Parent; MoveX((p==null? Globals.Width : p.GetW())*coefX); MoveY((p==null? Globals.Height : p.GetH())*coefY);}
	public void MoveX(float step) {SetX(_x+step);}
	public void MoveY(float step) {SetY(_y+step);}

	/**
	 * Subclasses override this and should call super so the notice still reaches every descendant.
	 */
	protected void OnAddedAsChild() //called when object is added as child, passed down to all childs
	{
		if(_Childs!=null) {for(int i=0; i<_Childs.size(); i++) {DisplayObject child = _Childs.get(i); child.OnAddedAsChild();}}
		if(_BackgroundChilds!=null) {for(int i=0; i<_BackgroundChilds.size(); i++) {DisplayObject child = _BackgroundChilds.get(i); child.OnAddedAsChild();}}
	}

	/**
	 * Only propagates the notice; it neither unlinks children nor sets _IsToDelete.
	 */
	public void OnDelete() {
		if(_Childs!=null) {for(int i=0; i<_Childs.size(); i++) {DisplayObject child = _Childs.get(i); child.OnDelete(); }}
		if(_BackgroundChilds!=null) {for(int i=0; i<_BackgroundChilds.size(); i++) {DisplayObject child = _BackgroundChilds.get(i); child.OnDelete();}}
	}

	protected void OnUpdateShader() { } //custom update of shaders

	/**
	 * Requires _Shader to be set; it is reached only through UpdateShader while that shader is
	 * bound.
	 */
	protected void Put(String param, float value) {_Shader.setUniformf(_Shader.getUniformLocation(param),value); }

	public void RemoveChild(DisplayObject object)
	{
		// Searches both lists; the removed object keeps its _Parent reference.
		if(_BackgroundChilds != null && _BackgroundChilds.contains(object)) _BackgroundChilds.remove(object);
		if(_Childs == null) return;
		if(_Childs.contains(object)) _Childs.remove(object);
	}

	public void RemoveTexture() {_Texture = null;}
	public void Rotate(float angle) {_Rotation+=angle;}

	/**
	 * Fits by width, then refits by height if it is too tall, e.g. parent 800x600, texture
	 * 100x200, 0.5/0.5: width 400 gives height 800, and 800/600 > 0.5, so height 300 and width
	 * 150.
	 */
	public void ScaleToFit(float coefW, float coefH) {ScaleToWidth(coefW); if(GetH()/GetParentHeight()>coefH) ScaleToHeight(coefH);}
	/**
	 * Needs a texture; width follows the region's aspect ratio from the new height.
	 */
	public void ScaleToHeight(float coef) {DisplayObject p=_Parent; if(p==null) {SetH(coef*Globals.Height); SetW(GetTexture().getRegionWidth()*GetH()/GetTexture().getRegionHeight());} else {SetH(coef*p.GetH()); SetW(GetTexture().getRegionWidth()*GetH()/GetTexture().getRegionHeight());} }
	/**
	 * Same result as ScaleToFit(coef, coef).
	 */
	public void ScaleToSquare(float coef) {ScaleToWidth(coef); if(GetH()>GetParentHeight()*coef) ScaleToHeight(coef);}
	/**
	 * The size is in pixels, converted to parent fractions for ScaleToFit.
	 */
	public void ScaleToSquareSize(float size) {ScaleToFit(size/GetParentWidth(), size/GetParentHeight());}
	public void ScaleToWidth(float coef) {DisplayObject p=_Parent; if(p==null) {SetW(coef*Globals.Width); SetH(GetTexture().getRegionHeight()*GetW()/GetTexture().getRegionWidth());} else {SetW(coef*p.GetW()); SetH(GetTexture().getRegionHeight()*GetW()/GetTexture().getRegionWidth());} }

	/**
	 * Clamped to 0..1; SetColor does not clamp.
	 */
	public void SetAlpha(float alpha) { _Alpha = alpha; if(_Alpha>1) _Alpha=1; if(_Alpha<0) _Alpha=0; }

	private void SetParent(DisplayObject parent) {_Parent = parent;}

	/**
	 * Source color times source alpha is added to the destination.
	 */
	public void SetBlendMultiply() { _CustomBlend = true; _BlendSrcFunc = GL20.GL_SRC_ALPHA; _BlendDstFunc = GL20.GL_ONE; }

	public void SetCenterCoef(float coefX, float coefY) {SetCenterCoefX(coefX); SetCenterCoefY(coefY);}
	/**
	 * The left edge goes to coef times the parent width minus half the width, which centers the
	 * object there.
	 */
	public void SetCenterCoefX(float coef) {SetPositionCoefX(coef); MoveX(-GetW()/2.0f);}
	public void SetCenterCoefY(float coef) {SetPositionCoefY(coef); MoveY(-GetH()/2.0f);}
	public void SetCenterPosition(float x, float y) {SetCenterX(x); SetCenterY(y);}
	public void SetCenterX(float x) {SetX(x); Move(-GetW()/2.0f,0);}
	public void SetCenterY(float y) {SetY(y); Move(0,-GetH()/2.0f);}

	public void SetColor(float R, float G, float B, float A) {_R=R; _G=G; _B=B; _Alpha=A;}
	/**
	 * libGDX's Color(int) reads the value as RGBA8888, one byte per channel.
	 */
	public void SetColor(int RGBA) {Color color = new Color(RGBA); _R=color.r; _G=color.g; _B=color.b; _Alpha = color.a;}
	
	public void SetCullingRectangleByCoef(float coefW, float coefH) //set culling position and size
	{
		// Clamped to at least one pixel. The rectangle is anchored at the object's bottom-left
		// corner, so fractions below 1 keep its left and bottom part; casts truncate toward zero.
		float w = GetW() * coefW;
		if(w<1) w=1;
		float h = GetH() * coefH;
		if(h<1) h=1;
		float y = Globals.Height - (GetY() + GetH());
		_CullingRectangle  = new Rectangle((int)GetX(), (int)y, (int)w, (int)h);
	}

	public void SetH(float h) {_h=h;}
	/**
	 * Y is given from the top and stored from the bottom, so 0.2 becomes 0.8.
	 */
	public void SetHotSpot(float coefX, float coefY) {_HotspotX=coefX; _HotspotY=1-coefY; }

	public void SetPosition(float x, float y) {SetX(x); SetY(y);}
	public void SetPositionCoef(float coefX, float coefY) {SetPositionCoefX(coefX); SetPositionCoefY(coefY);}
	public void SetPositionCoefX(float coef) {SetX(coef * GetParentWidth());}
	public void SetPositionCoefY(float coef) {SetY(coef * GetParentHeight());}

	public void SetRotation(float degree) {_Rotation = degree;}
	public void SetScale(float scale) { _Scale = scale; }

	public void SetShader(ShaderProgram effect) {_Shader = effect;}
	/**
	 * Null falls back to ShaderDefault, which DrawObject treats as no custom shader.
	 */
	public void SetShaderEffect(ShaderEffect effect) { _ShaderEffect = effect; if(effect == null) SetShader(Shaders.ShaderDefault); else SetShader(effect.GetShader()); }

	public void SetSize(float w, float h) {SetW(w); SetH(h);}

	public void SetSizeOfParent() {SetW(GetParentWidth()); SetH(GetParentHeight());}
	public void SetSizeOfScreen() {SetW(Globals.Width); SetH(Globals.Height);}

	/**
	 * Wraps the whole texture as one region.
	 */
	public void SetTexture(Texture texture) {SetTexture(new TextureRegion(texture));}
	public void SetTexture(TextureRegion texture) {_Texture = texture;}

	public void SetToDelete(){_IsToDelete = true;}

	public void SetUpdateListener(IUpdateListener listener) {_UpdateListener = listener;}

	public void SetW(float w) {_w=w;}
	public void SetX(float x) {_x=x;}
	public void SetY(float y) {_y=y;}

	/**
	 * Both children must be in _Childs; otherwise GetChildIndex yields -1 and set throws.
	 */
	public void SwapChilds(DisplayObject child1, DisplayObject child2) {if(_Childs==null) return; int index1=GetChildIndex(child1), index2=GetChildIndex(child2); _Childs.set(index1,child2); _Childs.set(index2,child1);}

	private void UpdateChilds()
	{
		// Foreground children update before background ones.
		if(_Childs!=null) for(int i=0; i<_Childs.size(); i++) _Childs.get(i).Update();
		if(_BackgroundChilds!=null) for(int i=0; i<_BackgroundChilds.size(); i++) _BackgroundChilds.get(i).Update();
	}

	public void Update()
	{
		// The listener runs before the children, so changes it makes reach the children in the
		// same frame.
		if(_UpdateListener!=null) _UpdateListener.Update();
		UpdateChilds();
	}

	private void UpdateShader()
	{
		// Passes the region's UV bounds so shaders can map within an atlas region rather than the
		// whole texture.
		Put("u_u1", GetTexture().getU());
		Put("u_u2", GetTexture().getU2());

		Put("u_v1", GetTexture().getV());
		Put("u_v2", GetTexture().getV2());

		// The attached effect sets its uniforms before the subclass hook, so OnUpdateShader can
		// override them.
		if(_ShaderEffect != null) _ShaderEffect.UpdateShader();

		OnUpdateShader();
	}
}
