package com.drarivo.wallpaper.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
  private final float         fromDegrees;
  private final float         toDegrees;
  private final float         centerX;
  private final float         centerY;
  private final float         depth;
  private final boolean       reverse;
  private       Camera        camera;
  private       FlipProgressListener progressListener;

  public FlipAnimation(float fromDegree, float toDegree, float centerX, float centerY, float depth, boolean reverse) {
    this.fromDegrees = fromDegree;
    this.toDegrees = toDegree;
    this.centerX = centerX;
    this.centerY = centerY;
    this.depth = depth;
    this.reverse = reverse;
  }

  public void setProgressListener(FlipProgressListener progressListener) {
    this.progressListener = progressListener;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    if (progressListener != null) {
      progressListener.onProgress(interpolatedTime);
    }
    float degrees = this.fromDegrees + (this.toDegrees - this.fromDegrees) * interpolatedTime;

    float centerX = this.centerX;
    float centerY = this.centerY;
    Camera camera = this.camera;

    Matrix matrix = t.getMatrix();

    camera.save();
    if (this.reverse) {
      camera.translate(0, 0, this.depth * interpolatedTime);
    } else {
      camera.translate(0, 0, this.depth * (1 - interpolatedTime));
    }
    camera.rotateY(degrees);
    camera.getMatrix(matrix);
    camera.restore();

    // rotate around the given center instead of the top-left corner
    matrix.preTranslate(-centerX, -centerY);
    matrix.postTranslate(centerX, centerY);
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
    this.camera = new Camera();
  }
}
