/*
 * Binds a card item layout to typed view fields. bind looks up each required child by id and
 * builds the binding only when all are present; otherwise it throws an error naming the first
 * missing id. inflate creates the layout and then passes it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import res.Ids;
import res.Layouts;

public final class CardItemBinding implements ViewBinding {

    /**
     * The root is also exposed as contentLayout, so both fields refer to the same view.
     */
    private final ConstraintLayout rootView;

    public final ImageView imageView;
    public final View dividerView;
    public final LottieAnimationView animationView;
    public final CardView cardView;
    public final TextView titleView;
    public final ConstraintLayout contentLayout;

    private CardItemBinding(ConstraintLayout rootView, ImageView imageView, View dividerView, LottieAnimationView animationView, CardView cardView, TextView titleView, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.dividerView = dividerView;
        this.animationView = animationView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CardItemBinding bind(View rootView) {
        // Holds the id currently being looked up so that, after a failed lookup, the error can
        // name it.
        int id;
        // Any null lookup drops out of the nested ifs to the break, leaving id set to the missing
        // view; for example, if imageView and dividerView are found but animationView is not, id
        // stays Ids.animationView and the message names that resource.
        missingId:
        {
            id = Ids.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = Ids.dividerView;
                View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                    id = Ids.animationView;
                    LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                    if (animationView != null) {
                        id = Ids.cardView;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                        if (cardView != null) {
                            id = Ids.titleView;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                // Not looked up by id: the root itself is used, so rootView must
                                // be a ConstraintLayout or the cast throws ClassCastException.
                                ConstraintLayout contentLayout = (ConstraintLayout) rootView;

                                return new CardItemBinding((ConstraintLayout) rootView, imageView, dividerView, animationView, cardView, titleView, contentLayout);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its resource name for the message; an id the
        // resources do not know throws Resources.NotFoundException instead.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets layout parameters come from it, while attaching is done by hand
        // below; parent must not be null when attachToParent is true.
        View root = inflater.inflate(Layouts.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
