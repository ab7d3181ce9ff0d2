/*
 * Base for per-object shader effects. A subclass picks its program with SetShader, then writes its
 * uniforms in UpdateShader through Put and Puti.
 */
package com.dalvatix.forgotten_treasure_2.objects.shader_effects;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public abstract class ShaderEffect
{
    private ShaderProgram _Shader = null;

    public ShaderProgram GetShader() { return _Shader; }

    /**
     * Needs SetShader first; the uniform location is looked up by name on every call.
     */
    protected void Put(String name, float val)
    {
        _Shader.setUniformf(_Shader.getUniformLocation(name), val);
    }

    protected void Puti(String name, int val)
    {
        _Shader.setUniformi(_Shader.getUniformLocation(name), val);
    }

    protected void SetShader(ShaderProgram shader)
    {
        _Shader = shader;
    }

    public abstract void UpdateShader();
}
