// Blur controls (BlurControlsShaderProgram): the image with the blur controls drawn over it in
// white: for radial blur the centre point and the circle, for linear blur the two lines around
// the sharp band. For manual blur the painted mask is laid over in highlightColor.
// Positions are fractions of the image, x to the right and y upwards, like the blur params; with
// isTextureFlippedVertical the texture coordinates run top-down instead.
precision mediump float;

uniform sampler2D u_imageTexture;
uniform sampler2D u_manualBlurMaskTexture;
uniform int blurType;
uniform float radialCenterX;
uniform float radialCenterY;
uniform float centerXRadius;
uniform float centerYRadius;
uniform float circleXRadius;
uniform float circleYRadius;
uniform float radialCircleWidthXRadius;
uniform float radialCircleWidthYRadius;
uniform float controlLineWidth;
uniform float tiltShiftCenter;
uniform float tiltShiftMargin;
uniform bool isMaskInverted;
uniform bool isTextureFlippedVertical;
uniform vec4 highlightColor;

varying vec2 v_texCoord;

// BlurType ordinals
const int BLUR_TYPE_RADIAL = 2;
const int BLUR_TYPE_LINEAR = 3;
const int BLUR_TYPE_MANUAL = 5;

const vec3 CONTROL_COLOR = vec3(1.0, 1.0, 1.0);

void main() {
    vec4 color = texture2D(u_imageTexture, v_texCoord);
    vec2 position = isTextureFlippedVertical ? vec2(v_texCoord.x, 1.0 - v_texCoord.y) : v_texCoord;

    float control = 0.0;
    if (blurType == BLUR_TYPE_RADIAL) {
        vec2 fromCenter = position - vec2(radialCenterX, radialCenterY);
        // The x and y radii are fractions of the width and of the height, so the shapes are round
        // on screen. The centre point is filled.
        vec2 point = fromCenter / vec2(centerXRadius, centerYRadius);
        if (dot(point, point) <= 1.0) {
            control = 1.0;
        }
        // The circle's line, measured in circle radii.
        float distance = length(fromCenter / vec2(circleXRadius, circleYRadius));
        float lineWidth = (radialCircleWidthXRadius / circleXRadius + radialCircleWidthYRadius / circleYRadius) / 2.0;
        if (abs(distance - 1.0) <= lineWidth / 2.0) {
            control = 1.0;
        }
    } else if (blurType == BLUR_TYPE_LINEAR) {
        // Lines at tiltShiftMargin above and below the centre line.
        float distance = abs(position.y - tiltShiftCenter);
        if (abs(distance - tiltShiftMargin) <= controlLineWidth / 2.0) {
            control = 1.0;
        }
    } else if (blurType == BLUR_TYPE_MANUAL) {
        // The painted mask is a bitmap, stored top-down.
        float mask = texture2D(u_manualBlurMaskTexture, vec2(position.x, 1.0 - position.y)).r;
        if (isMaskInverted) {
            mask = 1.0 - mask;
        }
        color.rgb = mix(color.rgb, highlightColor.rgb, mask * highlightColor.a);
    }
    gl_FragColor = vec4(mix(color.rgb, CONTROL_COLOR, control), color.a);
}
