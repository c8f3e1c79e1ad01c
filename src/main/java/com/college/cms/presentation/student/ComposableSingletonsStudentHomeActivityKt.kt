package com.college.cms.presentation.student

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each label lambda is built once when this object initialises and then reused wherever it is
 * referenced, instead of being created anew.
 */
internal object ComposableSingletonsStudentHomeActivityKt {
    // Button label for the class selection entry
    internal val classSelectLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Class Select",
        )
    }

    // Button label for the student dashboard entry
    internal val studentDashboardLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Student Dashboard",
        )
    }
}
