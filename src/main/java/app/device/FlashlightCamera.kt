/*
 * Looks up, once when the object is first used, a back-facing camera that reports a flash and
 * stores its ID in torchCameraId. The CameraManager comes lazily from SystemServiceFactory.camera.
 * If several back cameras qualify, the last one listed wins. If none qualify or the lookup throws,
 * torchCameraId stays null.
 */
package app.device

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

object FlashlightCamera {
    val cameraManager = lazy {
        SystemServiceFactory.camera() as CameraManager
    }

    var torchCameraId: String? = null

    init {
        // 获取所有相机设备 ID
        try {
            val cameraIdList = cameraManager.value.cameraIdList
            for (id in cameraIdList) {
                val characteristics = cameraManager.value.getCameraCharacteristics(id)
                // Comparing to true treats a missing value as no flash.
                if (characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true) {
                    val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
                    if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                        torchCameraId = id
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
