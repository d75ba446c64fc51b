package jp.syrebex.and.gl11_2d;

/**
 * Frames of an animation, each shown for frameDuration seconds.
 */
public class Animation {
	final TextureRegion[] keyFrames;
	final float frameDuration;

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}
}
