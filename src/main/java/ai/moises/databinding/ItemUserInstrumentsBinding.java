// View binding of res/layout/item_user_instruments.xml, written as the Android build generates it.
package ai.moises.databinding;

/**
 * Holds an icon and two text views, name and skill, under a ConstraintLayout root; instances come
 * only from the public constructor, with the views supplied by the caller.
 */
public final class ItemUserInstrumentsBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final ai.moises.scalaui.component.textview.ScalaUITextView name;
    public final ai.moises.scalaui.component.textview.ScalaUITextView skill;

    /**
     * name and skill share a type, so their order in a call alone decides which field each text
     * view lands in.
     */
    public ItemUserInstrumentsBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageView icon, ai.moises.scalaui.component.textview.ScalaUITextView name, ai.moises.scalaui.component.textview.ScalaUITextView skill) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.skill = skill;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
