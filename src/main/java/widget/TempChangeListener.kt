package widget

/** Set on a BpmView, it lets the knob change the tempo (through MetronomeSettings). */
interface TempChangeListener
