#!/usr/bin/env python3
"""Stand-in for the news portal's PHP API, for runs and tests on this machine.

Serves the eight POST endpoints under /api/ that the app calls, on 127.0.0.1 only, computing
every reply from a JSON data file (categories, news, comments) and from the posted form fields.
Comments written through write_comment.php are kept in memory for the life of the process.
It also serves the news pictures: GET /admin/images/NAME answers with stubs/images/NAME, 404 when absent.

Usage: python3 stubs/news_server.py PORT [DATA_FILE]   (DATA_FILE defaults to stubs/news.json)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

DATA_FILE = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "news.json")
with open(DATA_FILE, encoding="utf-8") as f:
    DATA = json.load(f)
IMAGES_DIR = os.path.join(os.path.dirname(__file__), "images")
IMAGES = set(os.listdir(IMAGES_DIR))


def write_comment(form):
    fields = ("name", "email", "comment", "cms_id")
    if not all(form.get(k) for k in fields):
        return {"status": "201", "msg": "Please fill in name, email, comment and cms_id"}
    next_id = max([int(c["id"]) for c in DATA["comments"]] + [0]) + 1
    DATA["comments"].append(dict({k: form[k] for k in fields}, id=str(next_id)))
    return {"status": "200", "msg": "Comment posted"}


ENDPOINTS = {
    "homepage_banner.php": lambda form: [n for n in DATA["news"] if n["breaking_news"] == "1"],
    "fetch_news_category.php": lambda form: sorted(DATA["categories"], key=lambda c: int(c["cat_order"])),
    "fetch_latest_news.php": lambda form: sorted(DATA["news"], key=lambda n: n["publish_date"], reverse=True),
    "top_news.php": lambda form: sorted(DATA["news"], key=lambda n: int(n["viewcount"]), reverse=True),
    "fetch_single_new.php": lambda form: [n for n in DATA["news"] if n["id"] == form.get("id")],
    "fetch_news.php": lambda form: [n for n in DATA["news"] if n["category"] == form.get("category")],
    "read_comment.php": lambda form: [c for c in DATA["comments"] if c["cms_id"] == form.get("cms_id")],
    "write_comment.php": write_comment,
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        name = self.path.split("?")[0]
        image = name[len("/admin/images/"):] if name.startswith("/admin/images/") else None
        if image not in IMAGES:
            self.send_error(404)
            return
        with open(os.path.join(IMAGES_DIR, image), "rb") as f:
            self.reply(f.read(), "image/png")

    def do_POST(self):
        name = self.path.split("?")[0]
        endpoint = ENDPOINTS.get(name[len("/api/"):]) if name.startswith("/api/") else None
        if endpoint is None:
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        form = {k: v[0] for k, v in parse_qs(body).items()}
        self.reply(json.dumps(endpoint(form)).encode("utf-8"), "application/json; charset=utf-8")

    def reply(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Cache-Control", "no-store")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        sys.stderr.write("news_server: %s\n" % (format % args))


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("news_server listening on 127.0.0.1:%d" % server.server_address[1], flush=True)
    server.serve_forever()
