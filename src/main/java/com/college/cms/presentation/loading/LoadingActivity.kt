/*
 * Shows an animated splash screen for three seconds and then replaces the whole task with the
 * login screen. onCreate sets the Compose content and, in the same call, posts a delayed
 * navigation to a main-thread Handler. onDestroy drops that pending post, so a splash closed early
 * never launches login. The title, ring and label each run their own infinite animation, separate
 * from the timer.
 */
package com.college.cms.presentation.loading

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.college.cms.presentation.login.LoginActivity
import kotlinx.coroutines.delay

class LoadingActivity : ComponentActivity() {

    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread, and kept as a
     * field so onDestroy can cancel what it posted.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Premium loading UI
        setContent {
            PremiumLoadingScreen()
        }

        // Runs on every onCreate, so a recreated activity, for example after rotation, starts a
        // fresh three-second countdown.
        checkLoginAndNavigate()
    }

    private fun checkLoginAndNavigate() {
        // Show loading for 3 seconds
        handler.postDelayed({

            // Always go to login
            val intent = Intent(this, LoginActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the existing task before LoginActivity
            // starts, so Back from login cannot return to this splash.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()

        }, 3000)
    }

    override fun onDestroy() {
        // Passing null removes every callback and message this handler posted, so leaving before
        // three seconds stops the login launch.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

@Composable
fun PremiumLoadingScreen() {

    val infinite = rememberInfiniteTransition(label = "")

    // 🔥 Ultra-slow premium color shift
    val progress by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(15000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    // The gradient line moves with progress: at 0 it runs from (-2000,-2000) to (2000,2000), and
    // at 1 from (2000,-2000) to (2000,6000), so the colours sweep back and forth over each
    // 15-second leg.
    val gradientBrush = Brush.linearGradient(
        colors = listOf(
            Color(0xFFFF0066),
            Color(0xFF6600FF),
            Color(0xFF00CCFF),
            Color(0xFF00FF99)
        ),
        start = Offset(progress * 4000f - 2000f, -2000f),
        end = Offset(2000f, progress * 4000f + 2000f)
    )

    val contentAlpha by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(1200),
        label = ""
    )

    val contentScale by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(1200),
        label = ""
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(gradientBrush),
        contentAlignment = Alignment.Center
    ) {

        // Modifiers apply in order: the 15% white rounded background is drawn before padding, so
        // it covers the 40dp inset, and widthIn limits only the content, so the card is at most
        // 360 + 2 × 40 = 440dp wide.
        Column(
            modifier = Modifier
                .alpha(contentAlpha)
                .scale(contentScale)
                .background(
                    Color.White.copy(alpha = 0.15f),
                    RoundedCornerShape(24.dp)
                )
                .padding(40.dp)
                .widthIn(max = 360.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            PremiumGradientTitle()

            Spacer(Modifier.height(32.dp))

            PremiumSpinner()

            Spacer(Modifier.height(24.dp))

            PremiumLoadingText()
        }
    }
}


@Composable
fun PremiumGradientTitle() {

    val infinite = rememberInfiniteTransition(label = "")

    // Restart jumps shift from 1000 back to 0 every 3 seconds, sliding the title gradient 1000px
    // right on each cycle.
    val shift by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = ""
    )

    // The colour band spans 400px diagonally from (shift, 0), with the same pink at both ends.
    val brush = Brush.linearGradient(
        colors = listOf(
            Color(0xFFFF0066),
            Color(0xFF00FF99),
            Color(0xFF00CCFF),
            Color(0xFFFF0066)
        ),
        start = Offset(shift, 0f),
        end = Offset(shift + 400f, 400f)
    )

    Text(
        text = "ABC Engineering College",
        style = TextStyle(brush = brush),
        fontSize = 26.sp,
        fontWeight = FontWeight.ExtraBold
    )
}


@Composable
fun PremiumSpinner() {

    val infinite = rememberInfiniteTransition(label = "")

    // No repeatMode is given, so the angle restarts at 0 after reaching 360, which reads as one
    // continuous turn every 1.5 seconds.
    val angle by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearEasing)
        ),
        label = ""
    )

    Box(
        modifier = Modifier.size(140.dp),
        contentAlignment = Alignment.Center
    ) {

        // rotate comes before border, so the sweep-gradient ring itself turns; the 120dp ring sits
        // inside a 140dp box with the emoji centred over it.
        Box(
            modifier = Modifier
                .size(120.dp)
                .rotate(angle)
                .border(
                    8.dp,
                    Brush.sweepGradient(
                        listOf(
                            Color(0xFFFF0066),
                            Color(0xFF00FF99),
                            Color(0xFF00CCFF),
                            Color(0xFFFFCC00)
                        )
                    ),
                    CircleShape
                )
        )

        Text("🎓", fontSize = 28.sp)
    }
}


@Composable
fun PremiumLoadingText() {

    // Number of trailing dots, cycling 0→1→2→3→0 every 500ms, so the label shows zero to three
    // dots.
    var dots by remember { mutableIntStateOf(0) }

    // Keyed on Unit, the loop starts once when the text enters composition and is cancelled with
    // it; delay is the suspension point where cancellation takes effect.
    LaunchedEffect(Unit) {
        while (true) {
            delay(500)
            dots = (dots + 1) % 4
        }
    }

    Text(
        text = "Loading College Management System" + ".".repeat(dots),
        color = Color.White,
        fontSize = 16.sp
    )
}
