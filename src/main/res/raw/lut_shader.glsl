// Filter (LutShaderProgram): looks each colour up in a 512x512 LUT of 8x8 tiles of 64x64, one
// tile per blue level (tile index = row * 8 + column), red along x and green along y inside a
// tile, and mixes the result with the original colour by intensity. Between two blue levels the
// two tiles' colours are interpolated.
#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif

uniform sampler2D u_imageTexture;
uniform sampler2D u_lutTexture;
uniform float intensity;

varying vec2 v_texCoord;

const float TILE_SIZE = 0.125;          // 1 / 8 tiles per row
const float HALF_TEXEL = 0.5 / 512.0;   // keeps the lookup inside its tile
const float TILE_SPAN = 0.125 - 1.0 / 512.0;

void main() {
    vec4 color = texture2D(u_imageTexture, v_texCoord);

    float blue = color.b * 63.0;

    vec2 tile1;
    tile1.y = floor(floor(blue) / 8.0);
    tile1.x = floor(blue) - tile1.y * 8.0;

    vec2 tile2;
    tile2.y = floor(ceil(blue) / 8.0);
    tile2.x = ceil(blue) - tile2.y * 8.0;

    vec2 inTile = HALF_TEXEL + TILE_SPAN * color.rg;
    vec4 lutColor1 = texture2D(u_lutTexture, tile1 * TILE_SIZE + inTile);
    vec4 lutColor2 = texture2D(u_lutTexture, tile2 * TILE_SIZE + inTile);
    vec4 lutColor = mix(lutColor1, lutColor2, fract(blue));

    gl_FragColor = mix(color, vec4(lutColor.rgb, color.a), intensity);
}
