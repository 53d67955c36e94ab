package app.settings

object SaveFailureLogger : (Throwable) -> Unit {
    /**
     * A null message is rendered as the text "null".
     */
    override fun invoke(e: Throwable) {
        // The message is built but not used
        "保存失败:${e.message}"
    }
}
