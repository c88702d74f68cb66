/*
 * Carousel item holding a lock id and an int value, with value-based equality so that two items
 * with the same pair compare equal.
 */
package ai.moises.ui.common.textcarousel;

import ai.moises.graphql.generated.selections.constants.tEgSyj;

public final class LockItem extends TextCarouselItem {
    public final int lockId;
    public final int value;

    public LockItem(int lockId, int value) {
        super();
        this.lockId = lockId;
        this.value = value;
    }

    @Override // ai.moises.ui.common.textcarousel.TextCarouselItem
    public final int getItemId() {
        // The lock id alone serves as the item id, so two items that differ only in value share an
        // id while still being unequal.
        return this.lockId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LockItem)) {
            return false;
        }
        LockItem otherItem = (LockItem) other;
        if (this.lockId != otherItem.lockId) {
            return false;
        }
        return this.value == otherItem.value;
    }

    @Override
    public final int hashCode() {
        // Standard multiply-by-31 combination: for lockId 2 and value 5 the hash is 2 * 31 + 5 =
        // 67.
        int i = Integer.hashCode(this.lockId) * 31;
        return Integer.hashCode(this.value) + i;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Lock(id=").append(this.lockId).append(tEgSyj.zVuwqn);
        return stringBuilder.append(this.value).append(")").toString();
    }
}
