#!/usr/bin/env python3
"""Stand-in for the college's REST API, which does not exist here.

A small server on this machine that answers the requests of the app's ApiService: accounts are
created and kept (in memory, passwords salted and hashed), passwords checked, tokens issued and the
account's role returned; a Google login is answered for the account that the ID token's payload
names; a password reset is answered for a known e-mail.

    python3 stubs/api/server.py [port]    (8000 by default, as api_base_url in strings.xml)
"""
import base64
import hashlib
import json
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

ROLES = {"student", "faculty", "parent", "hod", "admin"}
accounts = {}  # e-mail -> {"salt", "hash", "role"}


def hashed(salt, password):
    return hashlib.sha256((salt + password).encode()).hexdigest()


def email_of(body, key="email"):
    return str(body.get(key, "")).strip().lower()


def issue_tokens(email):
    return 200, {"access": secrets.token_urlsafe(32), "refresh": secrets.token_urlsafe(32),
                 "role": accounts[email]["role"]}


def register(body):
    email, password, role = email_of(body), str(body.get("password", "")), email_of(body, "role")
    if not email or not password or role not in ROLES:
        return 400, {"error": "email, password and a known role are needed"}
    if email in accounts:
        return 400, {"error": "User already exists"}
    salt = secrets.token_hex(16)
    accounts[email] = {"salt": salt, "hash": hashed(salt, password), "role": role}
    return 201, {"email": email, "role": role}


def login(body):
    email = email_of(body)
    account = accounts.get(email)
    if account is None or account["hash"] != hashed(account["salt"], str(body.get("password", ""))):
        return 401, {"error": "Invalid credentials"}
    return issue_tokens(email)


def google_login(body):
    # An ID token is a JWT: header.payload.signature, the payload base64url-encoded JSON. No Google
    # keys can be had here, so the signature is not checked.
    try:
        payload = str(body.get("token", "")).split(".")[1]
        claims = json.loads(base64.urlsafe_b64decode(payload + "=" * (-len(payload) % 4)))
        email = str(claims["email"]).strip().lower()
    except (IndexError, KeyError, TypeError, ValueError):
        return 400, {"error": "Malformed ID token"}
    if email not in accounts:
        return 401, {"error": "No account for this Google user"}
    return issue_tokens(email)


def reset_password(body):
    if email_of(body) not in accounts:
        return 404, {"error": "No such account"}
    return 200, {"message": "Password reset link sent"}


ROUTES = {
    "/api/auth/register/": register,
    "/api/auth/login/": login,
    "/api/auth/google/": google_login,
    "/api/auth/password-reset/": reset_password,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        route = ROUTES.get(self.path)
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        except ValueError:
            body = None
        if route is None:
            status, reply = 404, {"error": "Not found"}
        elif not isinstance(body, dict):
            status, reply = 400, {"error": "A JSON object is expected"}
        else:
            status, reply = route(body)
        data = json.dumps(reply).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8000
    print(f"College API stand-in on http://localhost:{port}/")
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
