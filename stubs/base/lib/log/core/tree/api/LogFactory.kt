// Stand-in for the code maker's logging library, which is not served: only what ScratchView uses.
package base.lib.log.core.tree.api

object LogFactory {
    class Logger(val tag: String)

    fun getLogger(tag: String) = Logger(tag)
}
