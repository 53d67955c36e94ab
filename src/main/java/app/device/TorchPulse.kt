package app.device

import kotlinx.coroutines.delay

object TorchPulse {
    suspend operator fun invoke() {
        try {
            FlashlightCamera.torchCameraId?.let {
                FlashlightCamera
                    .cameraManager.value.setTorchMode(it, true)
            }
        } catch (e: Exception) {
        }

        // Keeps the torch lit for about 50 ms, suspending rather than blocking the calling thread.
        delay(50L)

        // A separate try means switching off is attempted even when switching on failed.
        try {
            FlashlightCamera.torchCameraId?.let {
                FlashlightCamera
                    .cameraManager.value.setTorchMode(it, false)
            }
        } catch (e: Exception) {
        }
    }
}
