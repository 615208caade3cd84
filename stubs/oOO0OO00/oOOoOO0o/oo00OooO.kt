// Stand-in for the runtime that hides the code's strings. It decodes nothing:
// it hands the bytes back as they are (see DEVELOPERS.md).
package oOO0OO00.oOOoOO0o

object oo00OooO {
    fun oo0O00o(bytes: ByteArray, key: Int) = String(bytes)
}
