/*
 * Wraps one MotionEngine, built from RecordingSettings and a listener, and forwards start, stop
 * and progress to it, guarding each call against a null engine.
 */
package ui.motion;

import app.recording2.RecordingSettings;
import motion.MotionEngine;
import motion.MotionEngineCallbacks;

public class MotionController {
  private MotionEngine motion;

  public MotionController(RecordingSettings settings,
      MotionEngineCallbacks.Listener listener) {
    motion = new MotionEngine(settings, listener);
  }

  public void start() {
    if (motion != null) {
      // start always calls stop before start, so a second start call stops the engine before
      // starting it again.
      motion.stop();
      motion.start();
    }
  }

  public void stop() {
    if (motion != null) {
      motion.stop();
    }
  }

  public void setProgress(float v) {
    if (motion != null) {
      motion.setProgress(v);
    }
  }
}
