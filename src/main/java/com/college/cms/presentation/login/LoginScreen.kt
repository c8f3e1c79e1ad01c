/*
 * Login form plus the building blocks the sign-in screens share. LoginScreen keeps email, password
 * and remember-me in local state, reads the view model's error and loading flags, and on Login
 * first asks CaptchaHelper for a token, then calls viewModel.login with whichever token it ended
 * up with. The Google action goes back to the caller, while the create-account and reset links
 * start their own activities. AuthForm, EmailField and CredentialFields give the create-account
 * and reset forms the same title, scrolling and field layout.
 */
package com.college.cms.presentation.login

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.college.cms.security.CaptchaHelper

/**
 * onSuccess gets the role of the account that logged in; onGoogle starts the Google sign-in.
 */
@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
    onSuccess: (String) -> Unit,
    onGoogle: () -> Unit
) {
    // The host must be an Activity: it starts the other forms and is handed to the captcha helper.
    val activity = LocalContext.current as Activity

    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Starts unchecked, so login receives false unless the box is ticked.
    var rememberMe by remember { mutableStateOf(false) }

    AuthForm("Login") {
        CredentialFields(email, { email = it }, password, { password = it })

        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = rememberMe, onCheckedChange = { rememberMe = it })
            Text("Remember me")
        }

        // The message shows only while the view model's error is non-null.
        viewModel.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }

        // The spinner and the Login button's enabled state follow the same flag, so the button
        // cannot be pressed while loading is set.
        if (viewModel.loading) {
            CircularProgressIndicator()
        }

        // Without a captcha token the demo token is sent, as in LoginActivity's Google flow.
        Button(
            onClick = {
                CaptchaHelper.execute(
                    activity,
                    0L,
                    { captchaToken -> viewModel.login(email, password, rememberMe, captchaToken, onSuccess) },
                    { viewModel.login(email, password, rememberMe, "android_demo", onSuccess) }
                )
            },
            enabled = !viewModel.loading,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Login")
        }

        // Only forwards to onGoogle; the sign-in and its captcha belong to the caller.
        OutlinedButton(onClick = onGoogle, modifier = Modifier.fillMaxWidth()) {
            Text("Sign in with Google")
        }

        // Both links start their form on top without finishing login, so it stays underneath in
        // the back stack.
        TextButton(onClick = { activity.startActivity(Intent(activity, CreateAccountActivity::class.java)) }) {
            Text("Create Account")
        }
        TextButton(onClick = { activity.startActivity(Intent(activity, ForgotPasswordActivity::class.java)) }) {
            Text("Forgot Password?")
        }
    }
}

/**
 * The column that the sign-in forms share: scrolls, and starts with the form's title.
 */
@Composable
internal fun AuthForm(title: String, content: @Composable ColumnScope.() -> Unit) {
    // Padding comes after verticalScroll, so it scrolls with the content instead of framing the
    // viewport; the scroll lets long forms such as the five-role create form fit short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        // content runs in this Column's scope, so the caller's fields stack 12 dp apart under the
        // title.
        content()
    }
}

@Composable
internal fun EmailField(email: String, onEmailChange: (String) -> Unit) {
    // Stateless: the caller owns the text and must write each change back through onEmailChange,
    // or typing shows nothing; the Email label is also how SignInTest finds the field.
    OutlinedTextField(
        value = email,
        onValueChange = onEmailChange,
        label = { Text("Email") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
internal fun CredentialFields(
    email: String,
    onEmailChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit
) {
    EmailField(email, onEmailChange)
    // The transformation only masks what is drawn; onPasswordChange still receives the plain text.
    OutlinedTextField(
        value = password,
        onValueChange = onPasswordChange,
        label = { Text("Password") },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        modifier = Modifier.fillMaxWidth()
    )
}
