/*
 * Passes the list and input label straight to BaseMixFilter and adds nothing else.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.filter.mixfilter;

import label.MixInput;

import java.util.List;

public final class MixFilter extends BaseMixFilter {
    public MixFilter(List list, MixInput mixInput) {
        super(list, mixInput);
    }
}
