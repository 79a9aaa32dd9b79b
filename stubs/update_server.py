#!/usr/bin/env python3
"""Stand-in for the vendor's update server (updates.example), which can't be had here.

It offers one APK: GET /mobileXML/softShowXml.php?swid=N answers the document the app's
UpdateXmlHandler reads (one element per field, its value in the `data` attribute), GET /apk/<name>
serves the APK (a `Range: bytes=N-` request gets 206 and the rest of the file, so a stopped
download resumes) and GET /icon.png the APK's icon, read out of the archive. Anything else is 404.
The APK is read when asked (its label, package and icon through Debian's `aapt dump badging`), so
the server can start before the build makes it.

    python3 stubs/update_server.py --apk target/AppExplorer.apk --edition 1.1

stubs/hosts points the app's update host at 127.0.0.1 (-Djdk.net.hosts.file).
"""
import argparse
import os
import re
import subprocess
import zipfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse
from xml.sax.saxutils import quoteattr


def badging(apk):
    """Label, package name and icon entry of the APK, as aapt reports them."""
    out = subprocess.run(['aapt', 'dump', 'badging', apk], capture_output=True, text=True).stdout
    def field(pattern):
        match = re.search(pattern, out, re.M)
        return match.group(1) if match else ''
    return field(r"^application-label:'(.*)'$"), field(r"^package: name='([^']*)'"), field(r"^application: .*icon='([^']*)'")


def size_text(size):
    return '%.2fMB' % (size / 1048576.0) if size >= 1048576 else '%.2fKB' % (size / 1024.0)


class UpdateHandler(BaseHTTPRequestHandler):
    options = None

    def send(self, status, body, content_type, headers=()):
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        for name, value in headers:
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        apk = self.options.apk
        name = os.path.basename(apk)
        path = urlparse(self.path).path
        base = 'http://%s' % self.headers.get('Host', '%s:%d' % self.server.server_address)
        if path == '/mobileXML/softShowXml.php':
            label, package, _ = badging(apk)
            fields = [('name', label), ('edition', self.options.edition), ('filepath', '%s/apk/%s' % (base, name)),
                      ('sotfware_size', size_text(os.path.getsize(apk))), ('imagepath', base + '/icon.png'),
                      ('description', self.options.description or '<p>%s %s</p>' % (label, self.options.edition)),
                      ('package_name', package)]
            xml = '<?xml version="1.0" encoding="utf-8"?>\n<soft>\n%s</soft>\n' % ''.join(
                '<%s data=%s/>\n' % (tag, quoteattr(value)) for tag, value in fields)
            self.send(200, xml.encode('utf-8'), 'text/xml; charset=utf-8')
        elif path == '/apk/' + name:
            with open(apk, 'rb') as f:
                data = f.read()
            match = re.match(r'bytes=(\d+)-$', self.headers.get('Range', ''))
            start = int(match.group(1)) if match else 0
            if match and start < len(data):
                self.send(206, data[start:], 'application/vnd.android.package-archive',
                          [('Content-Range', 'bytes %d-%d/%d' % (start, len(data) - 1, len(data)))])
            else:
                self.send(200, data, 'application/vnd.android.package-archive')
        else:
            icon = badging(apk)[2] if path == '/icon.png' else ''
            if icon:
                with zipfile.ZipFile(apk) as archive:
                    self.send(200, archive.read(icon), 'image/png')
            else:
                self.send(404, b'not found', 'text/plain')


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--apk', required=True, help='the APK offered as the update')
    parser.add_argument('--edition', required=True, help="the APK's edition, e.g. 1.1")
    parser.add_argument('--description', help='the text shown with the update')
    parser.add_argument('--port', type=int, default=80)
    UpdateHandler.options = parser.parse_args()
    server = ThreadingHTTPServer(('127.0.0.1', UpdateHandler.options.port), UpdateHandler)
    print('update server on 127.0.0.1:%d offering %s' % (UpdateHandler.options.port, UpdateHandler.options.apk), flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
