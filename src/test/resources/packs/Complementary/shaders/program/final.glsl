#include "/lib/misc/endCreditsBackground.glsl"
void main() {
    #include "/lib/textRendering/all_text_messages.glsl"
}
