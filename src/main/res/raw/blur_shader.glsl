// Separable blur (BlurShaderProgram): pass 0 blurs along x, pass 1 along y, with Gaussian
// weights. The radius is blurRadius texels scaled by the blur mask: 0 in the mask keeps the pixel
// sharp, 1 blurs it by the whole radius.
#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif

uniform sampler2D u_imageTexture;
uniform sampler2D u_blurMaskTexture;
uniform int blurRadius;
uniform int passNum;
uniform float texelWidthOffset;
uniform float texelHeightOffset;

varying vec2 v_texCoord;

// BlurShaderProgram.MAX_BLUR_RADIUS
const int MAX_BLUR_RADIUS = 40;

void main() {
    // The mask is stored bottom-up. The first pass reads its input with top-down coordinates, so
    // they are turned over to reach the mask; the second pass reads bottom-up like the mask.
    vec2 maskCoord = passNum == 0 ? vec2(v_texCoord.x, 1.0 - v_texCoord.y) : v_texCoord;
    float radius = float(blurRadius) * texture2D(u_blurMaskTexture, maskCoord).r;

    if (radius < 0.5) {
        gl_FragColor = texture2D(u_imageTexture, v_texCoord);
        return;
    }

    vec2 texelOffset = vec2(texelWidthOffset, texelHeightOffset);
    // The radius is two standard deviations.
    float sigma = radius / 2.0;
    float exponentFactor = -0.5 / (sigma * sigma);
    vec4 sum = vec4(0.0);
    float weightSum = 0.0;
    for (int i = -MAX_BLUR_RADIUS; i <= MAX_BLUR_RADIUS; i++) {
        float offset = float(i);
        if (abs(offset) <= radius) {
            float weight = exp(offset * offset * exponentFactor);
            sum += texture2D(u_imageTexture, v_texCoord + offset * texelOffset) * weight;
            weightSum += weight;
        }
    }
    gl_FragColor = sum / weightSum;
}
