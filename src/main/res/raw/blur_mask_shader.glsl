// Blur mask (BlurMaskShaderProgram): how much each pixel is blurred, 0 sharp to 1 fully blurred,
// in every colour channel. Drawn bottom-up: v_texCoord.y is the height from the bottom of the
// image, as tiltShiftCenter is. For radial blur the texture coordinates place the radial mask
// texture (white in the middle where the photo stays sharp, black at the blurred edges) around the blur centre; beyond it the edge
// texels repeat.
precision mediump float;

// Looked up by every program; the mask does not read the image.
uniform sampler2D u_imageTexture;
uniform sampler2D u_radialBlurMaskTexture;
uniform int blurType;
uniform float tiltShiftCenter;
uniform float tiltShiftMargin;
uniform float tiltShiftTransitionWidth;
// Looked up but never set: the radial mask is placed by the texture coordinates.
uniform vec2 radialCenter;
uniform float radialMargin;

varying vec2 v_texCoord;

// BlurType ordinals
const int BLUR_TYPE_FULL = 1;
const int BLUR_TYPE_RADIAL = 2;
const int BLUR_TYPE_LINEAR = 3;

void main() {
    float blur = 0.0;
    if (blurType == BLUR_TYPE_FULL) {
        blur = 1.0;
    } else if (blurType == BLUR_TYPE_RADIAL) {
        blur = 1.0 - texture2D(u_radialBlurMaskTexture, v_texCoord).r;
    } else if (blurType == BLUR_TYPE_LINEAR) {
        // Sharp within tiltShiftMargin of the centre line, fully blurred from
        // tiltShiftTransitionWidth further out.
        float distance = abs(v_texCoord.y - tiltShiftCenter);
        blur = smoothstep(tiltShiftMargin, tiltShiftMargin + tiltShiftTransitionWidth, distance);
    }
    gl_FragColor = vec4(blur, blur, blur, 1.0);
}
