#!/usr/bin/env python3
"""Stand-in for the two sites the app reads, which can't be had here: the team's site and the
stats site. One HTTP server answers both, told apart by the request's Host, as a proxy would be
asked (the app reaches it through the JVM's http.proxyHost and http.proxyPort). Pages are rendered
from team-site.json and stats-site.json beside this file, pictures served from pics/.

Usage: python3 stubs/sites.py PORT"""
import html
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(sys.argv[1])


def load(name):
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        return json.load(f)


def page(body):
    return "<html><body>" + body + "</body></html>"


def front_page(team):
    """The spotlight (one link and one cover per item) and the item list: a news item carries
    three links (picture, title, read more), a video or gallery item only its title's."""
    esc = html.escape
    spotlight = "".join(
        '<a href="%s"><img src="/%s"></a><div class="spotlight-copy">%s</div>'
        % (esc(s["path"]), esc(s["cover"]), esc(s["title"])) for s in team["spotlight"])
    items = ""
    for item in team["items"]:
        href, img = esc(item["path"]), '<img src="/%s">' % esc(item["picture"])
        news = item["kind"] == "News"
        items += (
            '<li class="item-article item-content">'
            '<div class="item-article-image">%s</div>'
            '<div class="item-article-category">%s</div>'
            '<div class="item-article-content"><a href="%s">%s</a></div>%s</li>'
            % ('<a href="%s">%s</a>' % (href, img) if news else img, esc(item["kind"]), href,
               esc(item["title"]), '<a href="%s">Read more</a>' % href if news else ""))
    return page('<div id="spotlight">%s</div><ul>%s</ul>' % (spotlight, items))


def item_page(item):
    """The date and author where the app reads them, and the body with an inline picture that
    addresses this server on loopback, as the reader fetches it without the proxy."""
    esc = html.escape
    return page(
        '<div id="the-post"><h1>%s</h1><span class="meta">%s</span>'
        '<h3 class="author-meta">%s</h3><div class="post-inner"><p>%s</p>'
        '<img src="http://127.0.0.1:%d/%s"></div></div>'
        % (esc(item["title"]), esc(item["date"]), esc(item["author"]), esc(item["text"]), PORT,
           esc(item.get("picture", item.get("cover")))))


STAT = "font-weight:normal;width:100px;float:left;text-align:right;color:black"


def results_page(stats):
    """One row per match: the date, a result letter and a colon, both teams with their scores,
    the map and the event."""
    rows = ""
    for r in stats["results"]:
        r = {k: html.escape(str(v)) for k, v in r.items()}
        rows += ('<div style="padding-left:5px;padding-top:5px;">%(date)s %(result)s: %(team1)s'
                 ' (%(score1)s) %(team2)s (%(score2)s) %(map)s %(event)s</div>' % r)
    return page(rows)


def player_page(player):
    values = "".join('<div style="%s">%s</div>' % (STAT, html.escape(player[k]))
                     for k in ("kills", "headshots", "deaths", "kd"))
    return page(values + '<div style="%s;font-weight:bold">%s</div>' % (STAT, html.escape(player["rating"])))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        host = url.hostname or self.headers.get("Host", "").split(":")[0]
        if url.path.startswith("/pics/"):
            return self.send_file(url.path)
        team, stats = load("team-site.json"), load("stats-site.json")
        body = None
        if host == team["host"]:
            if url.path == "/":
                body = front_page(team)
            else:
                body = next((item_page(i) for i in team["items"] + team["spotlight"] if i["path"] == url.path), None)
        elif host == stats["host"]:
            query = {k: v[0] for k, v in parse_qs(url.query).items()}
            if query.get("pageid") == "188" and query.get("teamid") == stats["teamid"]:
                body = results_page(stats)
            elif query.get("pageid") == "173" and query.get("playerid") in stats["players"]:
                body = player_page(stats["players"][query["playerid"]])
        if body is None:
            return self.send_error(404)
        self.send(body.encode("utf-8"), "text/html; charset=utf-8")

    def send_file(self, path):
        name = os.path.join(HERE, "pics", os.path.basename(path))
        if not os.path.isfile(name):
            return self.send_error(404)
        with open(name, "rb") as f:
            self.send(f.read(), "image/png")

    def send(self, data, kind):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
