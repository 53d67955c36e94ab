package app.callbacks

/** An action without arguments, such as the feature that the unlock gate lets through. */
typealias Action0 = () -> Any?
