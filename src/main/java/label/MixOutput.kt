package label

/** A label that a filter chain writes its result to; later filters read it as an input. */
interface MixOutput : MixInput
