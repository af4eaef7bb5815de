-- Info texts of the calculator pages, keyed by InfoTextKey (declaration order, 0..16).
-- Run into stepContent.sqlite after the other SQL files.
CREATE TABLE info_texts (id INTEGER PRIMARY KEY, text TEXT NOT NULL);
INSERT INTO info_texts (id, text) VALUES
(0, 'Investitionen sind Anschaffungen, die Ihrem Unternehmen länger als ein Jahr dienen, zum Beispiel Maschinen, Fahrzeuge, Computer oder die Einrichtung von Büro und Laden. Tragen Sie die Summe aller geplanten Anschaffungen ein. Der Rechner verteilt sie als Abschreibung gleichmäßig auf 60 Monate.'),
(1, 'Tragen Sie hier die monatlichen Kosten für Ihre Vollzeitmitarbeiter ein: das Bruttogehalt aller Mitarbeiter zuzüglich des Arbeitgeberanteils zur Sozialversicherung (rund 20 Prozent). Teilzeitkräfte und Aushilfen rechnen Sie anteilig hinzu.'),
(2, 'Zu den Reisekosten gehören Fahrtkosten mit Bahn, Flugzeug oder Taxi, Übernachtungen und Verpflegungsmehraufwand auf Geschäftsreisen. Schätzen Sie den monatlichen Durchschnitt.'),
(3, 'Planen Sie einen monatlichen Betrag für Reparaturen und Instandhaltung ein, zum Beispiel für Wartung von Maschinen, Geräten und Räumen. Auch wenn nicht jeden Monat etwas anfällt, sollten Sie dafür Rücklagen bilden.'),
(4, 'Nicht jede Arbeitsstunde lässt sich einem Kunden in Rechnung stellen. Akquise, Angebote, Buchhaltung, Fahrzeiten, Weiterbildung und Urlaub kosten Zeit. Geben Sie den Anteil dieser nicht abrechenbaren Stunden an der gesamten Arbeitszeit in Prozent an; oft sind es 30 bis 50 Prozent.'),
(5, 'Geben Sie an, wie viele Stunden Sie und jeder Mitarbeiter durchschnittlich pro Arbeitstag arbeiten. Der Rechner geht von 20 Arbeitstagen im Monat aus und zieht davon die nicht abrechenbaren Stunden ab.'),
(6, 'Die Marge ist der Anteil des Verkaufspreises, der nach Abzug des Einkaufspreises übrig bleibt: (Verkaufspreis - Einkaufspreis) / Verkaufspreis. Aus ihr werden Personal, Miete und alle übrigen Kosten bezahlt.'),
(7, 'Die Rentabilitätsplanung zeigt, ob Ihr Vorhaben die Kosten des Unternehmens und Ihren privaten Lebensunterhalt trägt. Sie stellt die geplanten Umsätze den Kosten gegenüber und ergibt den Gewinn vor Zinsen und Steuern (EBIT).'),
(8, 'Der Deckungsbeitrag I ist der Umsatz abzüglich der Material- oder Wareneinsatzkosten. Er zeigt, wie viel vom Umsatz zur Deckung aller übrigen Kosten bleibt.'),
(9, 'EBITDA bedeutet Ergebnis vor Zinsen, Steuern und Abschreibungen. Es ist der Deckungsbeitrag II abzüglich der sonstigen Kosten wie Miete, Werbung, Kommunikation, Versicherungen und Beratung.'),
(10, 'EBIT bedeutet Ergebnis vor Zinsen und Steuern. Es ist das EBITDA abzüglich der Abschreibungen auf Ihre Investitionen und zeigt, was Ihr Unternehmen im laufenden Geschäft erwirtschaftet.'),
(11, 'Die Über- oder Unterdeckung ist das EBIT zuzüglich Ihrer privaten Einnahmen und abzüglich Ihrer privaten Ausgaben. Ist sie positiv, tragen Unternehmen und Haushalt sich; ist sie negativ, fehlt dieser Betrag jeden Monat.'),
(12, 'Zu den Fahrzeugkosten des Unternehmens gehören Kraftstoff, Kfz-Steuer, Versicherung, Wartung und Reparaturen der betrieblich genutzten Fahrzeuge. Leasingraten tragen Sie gesondert unter Leasing ein.'),
(13, 'Tragen Sie hier die Kosten Ihres privaten Fahrzeugs ein: Kraftstoff, Steuer, Versicherung, Wartung und Rücklagen für eine spätere Neuanschaffung, soweit das Fahrzeug nicht betrieblich genutzt wird.'),
(14, 'Gemeint sind Ihre privaten Versicherungen, zum Beispiel Kranken- und Pflegeversicherung, Altersvorsorge, Berufsunfähigkeits-, Haftpflicht- und Hausratversicherung. Als Selbstständiger tragen Sie diese Beiträge allein.'),
(15, 'Zur Büroausstattung gehören laufende Ausgaben für Büromaterial, Druckerpatronen, Papier, kleine Geräte und Software-Abonnements. Größere Anschaffungen zählen zu den Investitionen.'),
(16, 'Der Deckungsbeitrag II ist der Deckungsbeitrag I abzüglich der Personalkosten, also Unternehmerlohn und Gehälter der Mitarbeiter.');
