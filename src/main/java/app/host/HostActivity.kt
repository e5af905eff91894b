package app.host

import androidx.appcompat.app.AppCompatActivity

/** An activity that hosts another library's screens. */
open class HostActivity : AppCompatActivity()
