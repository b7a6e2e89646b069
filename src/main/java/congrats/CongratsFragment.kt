/*
 * Shows a dialog whose card moves to the vertical centre of its layout with an overshoot after
 * first layout, then fades out before the dialog closes. A tap on the content layout and the back
 * key both call dismissWithAnimation, and its flag lets the close transition start only once.
 * Whether that transition ends, is cancelled or pauses, the dialog is dismissed and the listener
 * is told.
 */
package congrats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.res.StringResources
import app.ui2.FragmentTracker
import com.torlerix.library.extensions.autoClearedValue
import ui.binding.CardItemBinding

class CongratsFragment : AppCompatDialogFragment() {

  companion object {
    fun create() = CongratsFragment()
  }

  interface Listener {
    fun onDismissed()
  }

  /**
   * Set in onCreateView, and read by both animations while the view exists.
   */
  private var binding by autoClearedValue<CardItemBinding>()
  private var listener: Listener? = null
  /**
   * Set on the first close request and never reset, so repeated taps or back presses during the
   * fade start no second transition and no second onDismissed.
   */
  private var dismissing = false

  override fun onCreate(state: Bundle?) {
    super.onCreate(state)
    // No title bar, and the theme is the resource id held in StringResources.messageStringId.
    setStyle(STYLE_NO_TITLE, StringResources.messageStringId)
  }

  fun setListener(listener: Listener) = this.apply {
    this.listener = listener
  }

  /**
   * Adds the dialog under its class name as tag. Commit is asynchronous, so the view exists only
   * once the transaction has run.
   */
  fun show(fragmentManager: FragmentManager) {
    fragmentManager.beginTransaction()
        .add(this, CongratsFragment::class.java.name)
        .commit()
  }

  override fun onDestroy() {
    super.onDestroy()
    FragmentTracker.release(this)
  }

  override fun onViewCreated(view: View, state: Bundle?) {
    super.onViewCreated(view, state)
    binding.contentLayout.setOnClickListener(::handleCloseClick)
    // Posted so the enter animation starts after the layout pass, when the cloned constraints and
    // start bounds are real.
    binding.contentLayout.post(::handleBindingPosted)
  }

  private fun handleCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
    dismissWithAnimation()
  }

  private fun handleBindingPosted() {
    animateEnter()
  }

  fun dismissWithAnimation() {
    if (dismissing) return
    dismissing = true

    // Pause and cancel also dismiss, so the dialog cannot stay open with its card hidden.
    runCloseTransition(object : Transition.TransitionListener {
      override fun onTransitionStart(transition: Transition) = Unit
      override fun onTransitionEnd(transition: Transition) {
        dismissFromTransition()
      }

      override fun onTransitionCancel(transition: Transition) {
        dismissFromTransition()
      }

      override fun onTransitionPause(transition: Transition) {
        dismissFromTransition()
      }

      override fun onTransitionResume(transition: Transition) = Unit
    })
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
    // Sends the back key into the animated close instead of the dialog's immediate dismiss.
    return object : AppCompatDialog(requireContext(), theme) {
      override fun onBackPressed() {
        dismissWithAnimation()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): ConstraintLayout {
    val viewBinding = CardItemBinding.inflate(inflater, container, false)
    binding = viewBinding
    return viewBinding.contentLayout
  }

  private fun runCloseTransition(listener: Transition.TransitionListener) {
    val target = binding
    val transitionSet = TransitionSet().apply {
      addTarget(target.cardView)
      addTarget(target.animationView)
      addTransition(Fade(Fade.OUT))
      interpolator = FastOutSlowInInterpolator()
      duration = 200
      addListener(listener)
    }
    // The delayed transition records the current state first, so the INVISIBLE changes below fade
    // out over 200 ms.
    TransitionManager.beginDelayedTransition(target.contentLayout, transitionSet)
    target.cardView.visibility = View.INVISIBLE
    target.animationView.visibility = View.INVISIBLE
  }

  private fun animateEnter() {
    val target = binding
    val set = ConstraintSet().also {
      it.clone(target.contentLayout)
    }
    // With the top constraint replaced and top and bottom both tied to the parent, the card is
    // centred vertically, and ChangeBounds animates it there from its laid-out position.
    set.clear(target.cardView.id, ConstraintSet.TOP)
    set.connect(target.cardView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
    set.connect(target.cardView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
    val transitionSet = TransitionSet().apply {
      addTarget(target.cardView)
      addTransition(ChangeBounds())
      addTransition(Fade(Fade.IN))
      // The overshoot carries the card past the centre before it settles, over 350 ms.
      interpolator = OvershootInterpolator()
      duration = 350
    }
    TransitionManager.beginDelayedTransition(target.contentLayout, transitionSet)
    set.applyTo(target.contentLayout)
    target.cardView.visibility = View.VISIBLE
  }

  private fun dismissFromTransition() {
    dismissDialog()
  }

  private fun dismissDialog() {
    // The listener is told only after dismiss has been requested.
    dismiss()
    listener?.onDismissed()
  }
}
