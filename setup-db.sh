#!/usr/bin/env bash
# MariaDB 를 (없으면 Debian 패키지로) 설치하고 시작한 뒤, db.properties 가 이름 짓는
# 데이터베이스와 사용자를 만들고 스키마와 예제 데이터를 다시 넣는다. 여러 번 돌려도 된다.
set -euo pipefail
cd "$(dirname "$0")/src/main/resources"
prop() { sed -n "s/^$1=//p" db.properties; }
db=$(prop url | sed 's|.*/||')
user=$(prop user)
pass=$(prop password)

if ! command -v mariadbd >/dev/null && [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start >/dev/null
fi

mariadb -e "create database if not exists $db character set utf8mb4;
	create user if not exists '$user'@'localhost' identified by '$pass';
	grant all on $db.* to '$user'@'localhost';"
mariadb --default-character-set=utf8mb4 "$db" < schema.sql
mariadb --default-character-set=utf8mb4 "$db" < sample.sql
echo "database $db ready"
