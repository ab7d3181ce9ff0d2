#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform sampler2D u_texture_disp;
uniform float u_u1;
uniform float u_u2;
uniform float u_v1;
uniform float u_v2;
uniform float u_dt;
uniform float u_light_distance;
uniform float u_random;
uniform float u_part_size;
void main()
{
    gl_FragColor = v_color * texture2D(u_texture, v_texCoords);
}
