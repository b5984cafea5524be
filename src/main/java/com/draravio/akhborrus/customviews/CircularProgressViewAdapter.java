/*
 * Gives empty bodies for all four listener callbacks, so a caller can extend it and override just
 * the events it cares about.
 */
package com.draravio.akhborrus.customviews;

/**
 * Simple implementation of {@link CircularProgressViewListener}
 */
public class CircularProgressViewAdapter implements CircularProgressViewListener {
	@Override
	public void onProgressUpdate(float currentProgress) {

	}

	@Override
	public void onProgressUpdateEnd(float currentProgress) {

	}

	@Override
	public void onModeChanged(boolean isIndeterminate) {

	}

	@Override
	public void onAnimationReset() {

	}

}
