package b4

import android.os.Handler

/** The main-thread dispatcher over a Handler that e_2.a builds. */
class c_2(val handler: Handler) : d_2()
