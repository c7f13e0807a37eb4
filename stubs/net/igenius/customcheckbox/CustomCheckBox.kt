// Stand-in for the customcheckbox library, which no registry here serves: a plain CheckBox.
package net.igenius.customcheckbox

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox

class CustomCheckBox(context: Context, attrs: AttributeSet?) : CheckBox(context, attrs)
