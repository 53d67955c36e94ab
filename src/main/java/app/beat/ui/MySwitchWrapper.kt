/*
 * Forwards the switch state and change callback unchanged to UserFragmentComponents.MySwitch.
 */
package app.beat.ui

import androidx.compose.runtime.Composable

@Composable
fun MySwitchWrapper(
    activated: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    UserFragmentComponents.MySwitch(activated, onCheckedChange)
}
