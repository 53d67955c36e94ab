/*
 * Reads an asset fully into memory, drops a fixed 88 bytes from each end, then strips leading and
 * trailing zero bytes. An IOException is printed and gives an empty array instead of being thrown.
 */
package app.device

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object AssetLoader {
    fun loadAsset(context: Context, filePath: String): ByteArray {
        return try {
            val inputStream: InputStream = context.assets.open(filePath)
            val lOutPut = ByteArrayOutputStream()

            val buffer = ByteArray(4096)
            var length: Int
            try {
                // Reads 4096-byte chunks until read returns -1. The finally block closes the
                // stream even if a read throws.
                while (inputStream.read(buffer).also { length = it } != -1)
                    lOutPut.write(buffer, 0, length)
            } finally {
                inputStream.close()
            }
            lOutPut.toByteArray().let { byteArray ->
                // 去掉开头 88 字节，长度为总长减 176
                val trimmedLength = byteArray.size - 88 * 2
                byteArray.copyOfRange(
                    88,
                    88 + if (trimmedLength < 0) 0
                    else trimmedLength
                ).let { trimmed ->
                    // 移除首尾零填充
                    trimZeroPadding(trimmed).also {
                        logTagged(
                            "---",
                            "数据：$filePath 原始长度 ${byteArray.size} 裁剪后长度 ${trimmed.size}" +
                                    "  优化后长度：${it.size}"
                        )
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ByteArray(0)
        }
    }

    /**
     * trim 删除开头结尾的 0 数据
     */
    fun trimZeroPadding(data: ByteArray): ByteArray {
        // Example: [0,0,5,0,7,0] gives start 2 and end 4, so the result is [5,0,7] and the inner
        // zeros stay. For all zeros, start reaches size and end reaches -1, so the length is 0.
        var start = 0
        var end = data.size - 1
        // 查找第一个非 0 元素的索引
        while (start < data.size && data[start] == 0.toByte()) start++
        // 查找最后一个非 0 元素的索引
        while (end >= 0 && data[end] == 0.toByte()) end--

        logMsg("start==0 size:$start  end==0 size:${data.size - end}")

        // 裁剪数据（全为 0 时为空）
        return ByteArray(maxOf(0, end - start + 1)){
            data[start + it]
        }
    }
}
