/*
 * Holds either a set of screen widgets or, for animated layers, animations for anchor, position,
 * scale, rotation, skew and opacity, and composes those animations into an
 * android.graphics.Matrix. The int type records which of the four constructors ran: 0 to 2 park
 * widgets in the generic Object fields, while 3 builds animations from a TransformSpec. For type
 * 3, addAnimations hands the animations to a collector, update attaches one listener to each, and
 * getMatrix or getMatrixAt read their current values into one reused Matrix. addValueCallback can
 * override or create individual animations after construction.
 */
package app.transform;

import animation.AnimationListener;
import animation.BaseAnimatable;
import animation.CallbackAnimatable;
import animation.FloatAnimatable;
import animation.ValueCallbackAnimatable;
import androidx.viewbinding.ViewBinding;
import io.reactivex.internal.operators.maybe.ValueCallback;
import layer.AnimatableCollector;
import model.TransformSpec;
import app.lottie.Properties;
import value.ScaleValue;

import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.scalaui.component.switchview.ScalaUISwitchView;
import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.AvatarView;
import ai.moises.ui.common.BillingOption;
import ai.moises.ui.common.CoordinatorAvoidWindowsInsetsLayout;
import ai.moises.ui.common.FadeRecyclerView;
import ai.moises.ui.common.MetronomeControls;
import ai.moises.ui.common.VolumeSelector;
import ai.moises.ui.common.header.HeaderToolbarLayout;
import ai.moises.ui.common.profileoption.ProfileOptionView;
import ai.moises.ui.common.stepslist.StepsListView;

import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for transform.
 */
public final class TransformBinding implements ViewBinding {
    /**
     * Which constructor built this binding: 0, 1 and 2 for the widget layouts, 3 for animations;
     * getRoot switches on it.
     */
    public final int type;

    /**
     * For types 0 to 2 the root view; for type 3 the single Matrix that getMatrix and getMatrixAt
     * reset and return, so a matrix returned earlier changes on the next call.
     */
    public final Object matrix;

    /**
     * Left non-final because addValueCallback may create these animations later when the spec had
     * none.
     */
    public Object anchor;
    public Object position;
    public Object scale;
    public Object rotation;

    /**
     * Final, so addValueCallback can only attach callbacks to these, never create them.
     */
    public final Object startOpacity;
    public final Object endOpacity;
    
    public final Object skew;
    public final Object skewAxis;

    public Object opacity;

    /**
     * Scratch matrices and a 9-float array, allocated by the animation constructor only when a
     * skew animation exists; the skew block of getMatrix relies on that.
     */
    public final Object rotationMatrix;
    public final Object skewMatrix;
    public final Object unskewMatrix;
    public final Object matrixValues;

    /**
     * Type 2 layout: each widget goes into one of the generic slots, with the MetronomeControls
     * root in matrix for getRoot.
     */
    public TransformBinding(MetronomeControls metronomeControls, MaterialButton firstButton,
            MaterialButton secondButton, ConstraintLayout firstContainer, AppCompatImageView firstIcon,
            ScalaUITextView textView, LinearLayout linearLayout, AppCompatImageView secondIcon,
            ScalaUISwitchView switchView, MaterialButton thirdButton, VolumeSelector firstVolumeSelector, View view,
            ConstraintLayout secondContainer, VolumeSelector secondVolumeSelector) {
        type = 2;
        this.matrix = metronomeControls;
        this.rotationMatrix = firstButton;
        this.skewMatrix = secondButton;
        this.unskewMatrix = firstContainer;
        this.anchor = firstIcon;
        this.matrixValues = textView;
        this.position = linearLayout;
        this.scale = secondIcon;
        this.rotation = switchView;
        this.opacity = thirdButton;
        this.skew = firstVolumeSelector;
        this.skewAxis = view;
        this.startOpacity = secondContainer;
        this.endOpacity = secondVolumeSelector;
    }

    /**
     * Type 1 layout with the FrameLayout root in matrix.
     */
    public TransformBinding(FrameLayout frameLayout, ScalaUIButton button, AppCompatImageView imageView,
            ConstraintLayout container, ScalaUITextView firstText, BillingOption firstOption,
            SkeletonLayout firstSkeleton, ScalaUITextView secondText, StepsListView stepsList,
            ScalaUITextView thirdText, View view, ScalaUITextView fourthText, BillingOption secondOption,
            SkeletonLayout secondSkeleton) {
        type = 1;
        this.matrix = frameLayout;
        this.scale = button;
        this.rotationMatrix = imageView;
        this.skewMatrix = container;
        this.matrixValues = firstText;
        this.unskewMatrix = firstOption;
        this.startOpacity = firstSkeleton;
        this.anchor = secondText;
        this.rotation = stepsList;
        this.position = thirdText;
        this.opacity = view;
        this.skew = fourthText;
        this.skewAxis = secondOption;
        this.endOpacity = secondSkeleton;
    }

    /**
     * Type 0 layout with the CoordinatorLayout root in matrix.
     */
    public TransformBinding(CoordinatorLayout coordinatorLayout, ProfileOptionView firstOption,
            ProfileOptionView secondOption, CoordinatorAvoidWindowsInsetsLayout insetsLayout,
            ScalaUITextView firstText, ScalaUIButton button, HeaderToolbarLayout headerToolbar,
            LinearLayoutCompat linearLayout, FadeRecyclerView recyclerView, AvatarView avatarView,
            ScalaUITextView secondText, SkeletonLayout firstSkeleton, ScalaUITextView thirdText,
            SkeletonLayout secondSkeleton) {
        type = 0;
        this.matrix = coordinatorLayout;
        this.rotationMatrix = firstOption;
        this.skewMatrix = secondOption;
        this.unskewMatrix = insetsLayout;
        this.matrixValues = firstText;
        this.scale = button;
        this.rotation = headerToolbar;
        this.opacity = linearLayout;
        this.skew = recyclerView;
        this.skewAxis = avatarView;
        this.anchor = secondText;
        this.startOpacity = firstSkeleton;
        this.position = thirdText;
        this.endOpacity = secondSkeleton;
    }

    /**
     * Type 3: turns each present part of the spec into a fresh animation; absent parts stay null
     * and the later methods skip them.
     */
    public TransformBinding(TransformSpec animatableTransform) {
        type = 3;
        this.matrix = new Matrix();

        anchor = animatableTransform.anchorPoint == null ? null : animatableTransform.anchorPoint.createAnimation();
        position = animatableTransform.position == null ? null : animatableTransform.position.createAnimation();
        scale = animatableTransform.scale == null ? null : animatableTransform.scale.createAnimation();
        rotation = animatableTransform.rotation == null ? null : animatableTransform.rotation.createAnimation();

        // Skew and skew angle are cast to FloatAnimatable because getMatrix reads them with
        // getFloatValue.
        skew = animatableTransform.skew == null ? null : (FloatAnimatable) animatableTransform.skew.createAnimation();
        // The scratch matrices and value array serve only to compose skew, so a spec without skew
        // never allocates them.
        if (skew != null) {
            rotationMatrix = new Matrix();
            skewMatrix = new Matrix();
            unskewMatrix = new Matrix();
            matrixValues = new float[9];
        } else {
            rotationMatrix = null;
            skewMatrix = null;
            unskewMatrix = null;
            matrixValues = null;
        }

        skewAxis = animatableTransform.skewAngle == null ? null : (FloatAnimatable) animatableTransform.skewAngle.createAnimation();

        // opacity is not final, so with no opacity in the spec it keeps its default null; the
        // final startOpacity and endOpacity below must be assigned on both branches.
        if (animatableTransform.opacity != null) {
            opacity = animatableTransform.opacity.createAnimation();
        }

        if (animatableTransform.startOpacity != null){
            startOpacity = animatableTransform.startOpacity.createAnimation();
        } else {
            startOpacity = null;
        }

        if (animatableTransform.endOpacity != null){
            endOpacity = animatableTransform.endOpacity.createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Hands all nine slots to the collector in a fixed order, null ones included; the casts expect
     * animatables, which only the type 3 constructor stores.
     */
    public void addAnimations(AnimatableCollector collector) {
        collector.addAnimation((BaseAnimatable) opacity);
        collector.addAnimation((BaseAnimatable) startOpacity);
        collector.addAnimation((BaseAnimatable) endOpacity);
        collector.addAnimation((BaseAnimatable) anchor);
        collector.addAnimation((BaseAnimatable) position);
        collector.addAnimation((BaseAnimatable) scale);
        collector.addAnimation((BaseAnimatable) rotation);
        collector.addAnimation((FloatAnimatable) skew);
        collector.addAnimation((FloatAnimatable) skewAxis);
    }

    /**
     * Registers the same listener on each animation that exists, so the listener hears from every
     * present part; null slots are skipped.
     */
    public void update(AnimationListener animationListener) {
        if (opacity != null) {
            ((BaseAnimatable) opacity).addUpdateListener(animationListener);
        }
        if (startOpacity != null) {
            ((BaseAnimatable) startOpacity).addUpdateListener(animationListener);
        }
        if (endOpacity != null) {
            ((BaseAnimatable) endOpacity).addUpdateListener(animationListener);
        }
        if (anchor != null) {
            ((BaseAnimatable) anchor).addUpdateListener(animationListener);
        }
        if (position != null) {
            ((BaseAnimatable) position).addUpdateListener(animationListener);
        }
        if (scale != null) {
            ((BaseAnimatable) scale).addUpdateListener(animationListener);
        }
        if (rotation != null) {
            ((BaseAnimatable) rotation).addUpdateListener(animationListener);
        }
        if (skew != null) {
            ((FloatAnimatable) skew).addUpdateListener(animationListener);
        }
        if (skewAxis != null) {
            ((FloatAnimatable) skewAxis).addUpdateListener(animationListener);
        }
    }

    /**
     * Builds a partial transform where ratio weights each part: position and rotation are
     * multiplied by it, and scale is raised to its power, so ratio 0 gives identity and 1 the full
     * value. With ratio 0.5, position (100, 40) becomes a translation of (50, 20), scale (4, 9)
     * becomes (2, 3), and rotation 90 becomes 45 degrees. Skew and the anchor offset are not
     * applied here.
     */
    public Matrix getMatrixAt(float ratio) {
        @Nullable PointF pointPosition = position == null ? null : (PointF) ((BaseAnimatable) position).getValue();
        @Nullable ScaleValue scaleValue = scale == null ? null : (ScaleValue) ((BaseAnimatable) scale).getValue();
        Matrix matrix = (Matrix) this.matrix;
        // Reset is needed because the Matrix is shared across calls; without it the pre-operations
        // would pile onto the last result.
        matrix.reset();

        if (pointPosition != null) {
            matrix.preTranslate(pointPosition.x * ratio, pointPosition.y * ratio);
        }

        if (scaleValue != null) {
            double dx = (double) scaleValue.scaleX;
            double dy = (double) scaleValue.scaleY;
            matrix.preScale((float) Math.pow(dx, ratio), (float) Math.pow(dy, ratio));
        }

        if (rotation != null) {
            float r = ((Float) ((BaseAnimatable) rotation).getValue()).floatValue();
            @Nullable PointF anchorPoint = anchor == null ? null : (PointF) ((BaseAnimatable) anchor).getValue();
            // Rotation pivots on the anchor point, or on the origin when there is no anchor.
            matrix.preRotate(r * ratio,
                    anchorPoint == null ? 0f : anchorPoint.x,
                    anchorPoint == null ? 0f : anchorPoint.y);
        }

        return matrix;
    }

    /**
     * Composes the full transform with pre-operations, so the last one added acts on points first:
     * a point is shifted by minus the anchor, then scaled, skewed, rotated and finally translated
     * by position.
     */
    public Matrix getMatrix() {
        Matrix matrix = (Matrix) this.matrix;
        matrix.reset();

        if (position != null) {
            PointF pointPosition = (PointF) ((BaseAnimatable) position).getValue();
            // A zero position adds nothing, so the step is skipped.
            if (pointPosition.x != 0 || pointPosition.y != 0) {
                matrix.preTranslate(pointPosition.x, pointPosition.y);
            }
        }

        if (rotation != null) {
            float rotation;
            // A callback-created rotation is read through getValue as a boxed Float; spec
            // animations are read with getFloatValue.
            if (this.rotation instanceof ValueCallbackAnimatable) {
                rotation = (Float) ((BaseAnimatable) this.rotation).getValue();
            } else {
                rotation = ((FloatAnimatable) this.rotation).getFloatValue();
            }
            if (rotation != 0) {
                matrix.preRotate(rotation);
            }
        }

        if (skew != null) {
            FloatAnimatable skewAxis = (FloatAnimatable) this.skewAxis;
            // The axis angle is negated and shifted by 90 degrees, so a skew axis of 0 gives cos 0
            // and sin 1, the same values used when there is no axis. A skew of 45 degrees gives
            // unskewX = tan 45 = 1.
            float cx = skewAxis == null ? 0f : (float) Math.cos(Math.toRadians(-skewAxis.getFloatValue() + 90f));
            float sx = skewAxis == null ? 1f : (float) Math.sin(Math.toRadians(-skewAxis.getFloatValue() + 90f));
            float unskewX = (float) Math.tan(Math.toRadians(((FloatAnimatable) skew).getFloatValue()));

            // One array is scratch space for all three matrices, so it is cleared before each fill
            // to drop entries left by the previous one.
            resetMatrixValues();

            float[] matrixValues = (float[]) this.matrixValues;
            // setValues reads row-major: index 0 scaleX, 1 skewX, 3 skewY, 4 scaleY, and 8 the
            // last perspective entry, set to 1 to keep the matrix affine; these entries form a
            // rotation by the axis angle.
            matrixValues[0] = cx;
            matrixValues[1] = sx;
            matrixValues[3] = -sx;
            matrixValues[4] = cx;
            matrixValues[8] = 1;

            Matrix rotationMatrix = (Matrix) this.rotationMatrix;
            rotationMatrix.setValues(matrixValues);

            resetMatrixValues();

            // A shear along y: a point (x, y) maps to (x, y + unskewX * x).
            matrixValues[0] = 1f;
            matrixValues[3] = unskewX;
            matrixValues[4] = 1f;
            matrixValues[8] = 1f;

            Matrix skewMatrix = (Matrix) this.skewMatrix;
            skewMatrix.setValues(matrixValues);

            resetMatrixValues();

            // The transpose of the first rotation, which is its inverse, turning points back by
            // the axis angle.
            matrixValues[0] = cx;
            matrixValues[1] = -sx;
            matrixValues[3] = sx;
            matrixValues[4] = cx;
            matrixValues[8] = 1f;

            Matrix unskewMatrix = (Matrix) this.unskewMatrix;
            unskewMatrix.setValues(matrixValues);

            // Chaining with preConcat yields unskew times skew times rotation, so a point is
            // rotated onto the axis, sheared, then rotated back before joining the main matrix.
            skewMatrix.preConcat(rotationMatrix);
            unskewMatrix.preConcat(skewMatrix);
            matrix.preConcat(unskewMatrix);
        }

        // A scale of 1 on both axes is identity and is skipped.
        if (scale != null) {
            ScaleValue scaleValue = (ScaleValue) ((BaseAnimatable) scale).getValue();
            if (scaleValue.scaleX != 1 || scaleValue.scaleY != 1) {
                matrix.preScale(scaleValue.scaleX, scaleValue.scaleY);
            }
        }

        // Added last, this shift by minus the anchor acts first, making the anchor the pivot for
        // the scale, skew and rotation above.
        if (anchor != null) {
            PointF anchorPoint = (PointF) ((BaseAnimatable) anchor).getValue();
            if (anchorPoint.x != 0 || anchorPoint.y != 0) {
                matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }

        return matrix;
    }

    /**
     * Attaches a value callback to the animation matching property, compared by identity against
     * the Properties constants. Returns true when the property was handled and false otherwise,
     * with no field changed.
     */
    public boolean addValueCallback(ColorFilter property, ValueCallback callback) {
        if (property == Properties.ANCHOR_POINT) {
            // With no anchor animation yet, a callback-driven one is created, seeded with a zero
            // point.
            if (anchor == null) {
                anchor = new ValueCallbackAnimatable(callback, new PointF());
            } else {
                ((BaseAnimatable) anchor).setValueCallback(callback);
            }
        } else if (property == Properties.POSITION) {
            if (position == null) {
                position = new ValueCallbackAnimatable(callback,
                        new PointF());
            } else {
                ((BaseAnimatable) position).setValueCallback(callback);
            }
        } else if (property == Properties.POSITION_X && position instanceof CallbackAnimatable) {
            // Only a CallbackAnimatable position takes a callback per axis; for any other
            // position, POSITION_X matches none of the later branches and ends in false.
            CallbackAnimatable split = (CallbackAnimatable) position;
            //noinspection UnusedAssignment
            ValueCallback previous = split.xValueCallback;
            split.xValueCallback = callback;
        } else if (property == Properties.POSITION_Y && position instanceof CallbackAnimatable) {
            CallbackAnimatable split = (CallbackAnimatable) position;
            //noinspection UnusedAssignment
            ValueCallback previousOther = split.yValueCallback;
            split.yValueCallback = callback;
        } else if (property == Properties.SCALE) {
            if (scale == null) {
                // A scale created here starts from a default ScaleValue.
                scale = new ValueCallbackAnimatable(callback, new ScaleValue());
            } else {
                ((BaseAnimatable) scale).setValueCallback(callback);
            }
        } else if (property == Properties.ROTATION) {
            if (rotation == null) {
                // A rotation created here starts at 0f, and getMatrix reads it through getValue
                // because of its type.
                rotation = new ValueCallbackAnimatable(callback, 0f);
            } else {
                ((BaseAnimatable) rotation).setValueCallback(callback);
            }
        } else if (property == Properties.OPACITY) {
            if (opacity == null) {
                // An opacity created here starts at 100.
                opacity = new ValueCallbackAnimatable(callback, 100);
            } else {
                ((BaseAnimatable) opacity).setValueCallback(callback);
            }
        } else if (property == Properties.START_OPACITY && startOpacity != null) {
            ((BaseAnimatable) startOpacity).setValueCallback(callback);
        } else if (property == Properties.END_OPACITY && endOpacity != null) {
            ((BaseAnimatable) endOpacity).setValueCallback(callback);
        } else if (property == Properties.SKEW && skew != null) {
            ((FloatAnimatable) skew).setValueCallback(callback);
        } else if (property == Properties.SKEW_ANGLE && skewAxis != null) {
            ((FloatAnimatable) skewAxis).setValueCallback(callback);
        } else {
            // Reached for unmatched properties, and for start opacity, end opacity, skew and skew
            // angle when their animation is null, since those final fields cannot be created here.
            return false;
        }

        return true;
    }

    /**
     * Zeroes all nine entries; it needs matrixValues, which exists only in type 3 bindings with a
     * skew animation.
     */
    public void resetMatrixValues() {
        for (int i = 0; i < 9; i++) {
            ((float[]) matrixValues)[i] = 0;
        }
    }

    /**
     * Types 0 and 1 cast the root to their layout class; type 2 takes the default branch and its
     * MetronomeControls root.
     */
    @Override
    public View getRoot() {
        switch (type) {
            case 0:
                return (CoordinatorLayout) matrix;
            case 1:
                return (FrameLayout) matrix;
            default:
                return (MetronomeControls) matrix;
        }
    }
}
