/*
 * Create-account form: the shared email and password fields, a radio group over five fixed role
 * labels, and a button that passes the three current values to the caller. All three values live
 * in remember, so they survive recomposition but are reset when the activity is recreated.
 */
package com.college.cms.presentation.login

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// The roles whose homes LoginActivity.navigate opens.
private val roles = listOf("Student", "Faculty", "Parent", "HOD", "Admin")

/**
 * Hands the typed email, password and chosen role to onCreate as they are.
 */
@Composable
fun CreateAccountScreen(onCreate: (String, String, String) -> Unit) {
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Starts on the first label, Student, so an untouched group still yields a role.
    var role by remember { mutableStateOf(roles.first()) }

    AuthForm("Create Account") {
        CredentialFields(email, { email = it }, password, { password = it })

        // The whole row is selectable, so tapping the label picks the role too; only the option
        // equal to role shows as selected.
        roles.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = role == option, onClick = { role = option }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null because the row's selectable modifier already handles the tap.
                RadioButton(selected = role == option, onClick = null)
                Text(option)
            }
        }

        // No checks here: blank or padded values go to the caller exactly as typed.
        Button(onClick = { onCreate(email, password, role) }, modifier = Modifier.fillMaxWidth()) {
            Text("Create Account")
        }
    }
}
