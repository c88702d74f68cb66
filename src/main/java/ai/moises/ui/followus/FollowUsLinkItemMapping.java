/*
 * Builds an int table once at class initialization, indexed by LinkItem ordinal. TikTok, Facebook,
 * Youtube, Instagram, LinkedIn and Twitter get 1 through 6 in that order, and any other constant
 * keeps 0. Each store catches NoSuchFieldError, so a constant absent at run time leaves its slot 0
 * instead of failing initialization.
 */
package ai.moises.ui.followus;

import ai.moises.data.model.LinkItem;

// Lookup table from LinkItem ordinals to switch case numbers.
public abstract class FollowUsLinkItemMapping {
    public static final int[] $SwitchMap$ai$moises$data$model$LinkItem;

    static {
        int[] is = new int[LinkItem.values().length];
        try {
            is[LinkItem.TikTok.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LinkItem.Facebook.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LinkItem.Youtube.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LinkItem.Instagram.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[LinkItem.LinkedIn.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[LinkItem.Twitter.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$LinkItem = is;
    }
}
