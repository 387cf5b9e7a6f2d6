// Effect overlay (EffectShaderProgram): lays the effect texture, drawn beforehand at the image's
// size and place, over the image with the blend mode overlayType (OverlayType ids: 0 normal,
// 1 screen, 2 multiply) and mixes the result with the image by intensity. The effect's colours
// are premultiplied by its alpha; where no effect is drawn it is transparent black, or white for
// multiply, so the image shows unchanged there.
precision mediump float;

uniform sampler2D u_imageTexture;
uniform sampler2D u_effectTexture;
uniform float intensity;
uniform int overlayType;

varying vec2 v_texCoord;

const int OVERLAY_TYPE_SCREEN = 1;
const int OVERLAY_TYPE_MULTIPLY = 2;

void main() {
    vec4 image = texture2D(u_imageTexture, v_texCoord);
    vec4 effect = texture2D(u_effectTexture, v_texCoord);

    vec3 blended;
    if (overlayType == OVERLAY_TYPE_MULTIPLY) {
        blended = image.rgb * effect.rgb;
    } else if (overlayType == OVERLAY_TYPE_SCREEN) {
        blended = 1.0 - (1.0 - image.rgb) * (1.0 - effect.rgb);
    } else {
        // Normal: the effect over the image.
        blended = effect.rgb + image.rgb * (1.0 - effect.a);
    }
    gl_FragColor = vec4(mix(image.rgb, blended, intensity), image.a);
}
